/*
 * Keeps every client module in one static list and drives it. The constructor registers a fixed
 * set of modules and sorts them by name. Key presses toggle the matching modules, and each render
 * pass draws the enabled ones. save and load store module state in a JSON file under the config
 * directory. load only updates modules that are already in the list, so it has to run after the
 * manager is constructed.
 */
package me.norremex.hedgehogclient.modules;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.norremex.hedgehogclient.modules.impl.ArmorHUD;
import me.norremex.hedgehogclient.modules.impl.CPS;
import me.norremex.hedgehogclient.modules.impl.Coordinates;
import me.norremex.hedgehogclient.modules.impl.FPS;
import me.norremex.hedgehogclient.modules.impl.Freelook;
import me.norremex.hedgehogclient.modules.impl.Fullbright;
import me.norremex.hedgehogclient.modules.impl.Hurtcam;
import me.norremex.hedgehogclient.modules.impl.KeyStrokes;
import me.norremex.hedgehogclient.modules.impl.MotionBlur;
import me.norremex.hedgehogclient.modules.impl.Ping;
import me.norremex.hedgehogclient.modules.impl.Speed;
import me.norremex.hedgehogclient.modules.impl.ToggleSprint;
import me.norremex.hedgehogclient.modules.impl.Waypoints;
import me.norremex.hedgehogclient.modules.impl.Zoom;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.modules.settings.Setting;
import me.norremex.hedgehogclient.modules.settings.StringSetting;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ModuleManager {

    /**
     * Static and reassigned by the constructor, so building a second manager replaces the list
     * that every method sees; addMod fails until a manager has been constructed.
     */
    public static ArrayList<Module> mods;

    public ModuleManager() {
        ModuleManager.mods = new ArrayList<Module>();
        addMods();

        // String.compareTo is case-sensitive and compares UTF-16 code units, so a name starting
        // "Zoom" sorts before one starting "armor".
        Collections.sort(mods, new Comparator<Module>() {
            @Override
            public int compare(Module o1, Module o2) {
                return o1.name.compareTo(o2.name);
            }
        });

    }

    public static void addMod(Module m) {
        mods.add(m);
    }

    public void addMods() {
        addMod(new ToggleSprint());
        addMod(new KeyStrokes());
        addMod(new FPS());
        addMod(new Freelook());
        addMod(new Fullbright());
        addMod(new CPS());
        addMod(new Zoom());
        addMod(new Ping());
        addMod(new ArmorHUD());
        addMod(new Coordinates());
        addMod(new Hurtcam());
        addMod(new MotionBlur());
        addMod(new Waypoints());
        addMod(new Speed());
    }

    /**
     * Every module bound to this key code is toggled, so two modules that share a key flip
     * together; a code with no match does nothing.
     */
    public void onKey(int key) {
        for (Module m : mods) {

            if (m.key == key) {
                m.toggle();
            }

        }
    }

    public boolean oneSelected = false;

    /**
     * Only modules with a drag handle are considered. Their drag height is synced from m.height
     * whether or not they are enabled, and only enabled ones are drawn.
     */
    public void onRender(class_332 context) {
        if (class_310.method_1551() != null) {
            for (Module m : mods) {
                if (m.drag != null) {
                    m.drag.setHeight(m.height);
                    if (m.enabled) {
                        if (class_310.method_1551().field_1687 != null && class_310.method_1551().field_1724 != null) {
                            context.method_51448().pushMatrix();
                            // The scale wraps one module and popMatrix undoes it. Positions are
                            // scaled as well, so with size 2 a module at x = 100 draws at 200.
                            context.method_51448().scale(m.size.getValueFloat(), m.size.getValueFloat(), context.method_51448());
                            m.render(context);
                            context.method_51448().popMatrix();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first module whose name matches ignoring case, so "motion blur" finds "Motion
     * Blur". It returns null when nothing matches, so callers that cast or dereference the result
     * depend on the name existing.
     */
    public Module getModule(String name) {
        for (Module m : mods) {
            if (m.name.equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }

    private Path getSavePath() {
        return FabricLoader.getInstance()
                .getConfigDir()
                .resolve("hedgehogclient")
                .resolve("config")
                .resolve("modules.json");
    }

    /**
     * Writes one object per module, keyed by the module name, with "enabled", "key", "x" and "y"
     * (only when there is a drag handle) and a "settings" object keyed by setting name. Two
     * settings with the same name in one module overwrite each other.
     */
    public void save() {
        JsonObject root = new JsonObject();

        for (Module m : mods) {
            JsonObject obj = new JsonObject();
            obj.addProperty("enabled", m.enabled);
            obj.addProperty("key", m.key);

            if (m.drag != null) {
                obj.addProperty("x", m.drag.getxPosition());
                obj.addProperty("y", m.drag.getyPosition());
            }

            JsonObject settingsObj = new JsonObject();
            for (Setting s : m.settings) {
                if (s instanceof NumberSetting) {
                    settingsObj.addProperty(s.getName(), ((NumberSetting) s).getValue());
                } else if (s instanceof BooleanSetting) {
                    settingsObj.addProperty(s.getName(), ((BooleanSetting) s).isEnabled());
                } else if (s instanceof ColorSetting) {
                    // Stores the colour as a packed ARGB int taken without rainbow, plus a
                    // separate "<name>_rainbow" flag, so the base colour is kept while rainbow is
                    // on.
                    settingsObj.addProperty(s.getName(), ((ColorSetting) s).getValueWithoutRainbow().getRGB());
                    settingsObj.addProperty(s.getName() + "_rainbow", ((ColorSetting) s).rainbow); // save rainbow state
                } else if (s instanceof KeybindSetting) {
                    settingsObj.addProperty(s.getName(), ((KeybindSetting) s).getKey());
                } else if (s instanceof ModeSetting) {
                    settingsObj.addProperty(s.getName(), ((ModeSetting) s).getMode());
                } else if (s instanceof StringSetting) {
                    settingsObj.addProperty(s.getName(), ((StringSetting) s).getValue());
                }
            }
            obj.add("settings", settingsObj);
            root.add(m.name, obj);
        }

        try {
            Path path = getSavePath();
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the file on top of the current modules. Names in the file that match no module are
     * ignored. Modules, keys and settings missing from the file, or stored as JSON null, keep
     * their current values.
     */
    public void load() {
        Path path = getSavePath();
        if (!Files.exists(path)) return;

        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            for (Module m : mods) {
                // Each module has its own try block, so a malformed entry, such as a string where
                // a boolean is expected, stops only the rest of that module and later modules
                // still load.
                try {
                    if (!root.has(m.name)) continue;
                    JsonObject obj = root.getAsJsonObject(m.name);

                    if (obj.has("enabled")) m.enabled = obj.get("enabled").getAsBoolean();
                    if (obj.has("key")) m.key = obj.get("key").getAsInt();

                    if (obj.has("x") && obj.has("y") && m.drag != null) {
                        m.drag.setxPosition(obj.get("x").getAsInt());
                        m.drag.setyPosition(obj.get("y").getAsInt());
                    }

                    if (obj.has("settings")) {
                        JsonObject settingsObj = obj.getAsJsonObject("settings");
                        for (Setting s : m.settings) {
                            if (!settingsObj.has(s.getName()) || settingsObj.get(s.getName()).isJsonNull()) continue;

                            if (s instanceof NumberSetting) {
                                ((NumberSetting) s).setValue(settingsObj.get(s.getName()).getAsDouble());
                            } else if (s instanceof BooleanSetting) {
                                ((BooleanSetting) s).setEnabled(settingsObj.get(s.getName()).getAsBoolean());
                            } else if (s instanceof ColorSetting) {
                                ((ColorSetting) s).setValue(new Color(settingsObj.get(s.getName()).getAsInt(), true));
                                ((ColorSetting) s).setRainbow(settingsObj.get(s.getName() + "_rainbow").getAsBoolean()); // restore rainbow
                            } else if (s instanceof KeybindSetting) {
                                ((KeybindSetting) s).setKey(settingsObj.get(s.getName()).getAsInt());
                            } else if (s instanceof ModeSetting) {
                                // A stored mode that is not among the allowed modes is ignored,
                                // and the current mode stays.
                                String mode = settingsObj.get(s.getName()).getAsString();
                                if (((ModeSetting) s).getModes().contains(mode)) {
                                    ((ModeSetting) s).setMode(mode);
                                }
                            } else if (s instanceof StringSetting) {
                                ((StringSetting) s).setValue(settingsObj.get(s.getName()).getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Failed to load module: " + m.name);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A file that cannot be read or is not a JSON object ends here and leaves every module
            // unchanged.
            e.printStackTrace();
        }
    }
}
