// Part of the stand-in host (Fabric Loader's part, which no registry serves): a Java agent that starts the mixin
// library and weaves the mixins of every mod's configs into the game's classes as they load. The classes that the
// mixin library makes for a woven class (from a mixin's anonymous classes) are defined beside it.
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.ModMetadata;

import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final int CONSTANT_CLASS = 7;
    private static final Set<String> generated = new HashSet<>();
    private static Method defineClass;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (ModMetadata mod : ModMetadata.all()) {
            mod.mixinConfigs().forEach(Mixins::addConfiguration);
        }
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null) {
                    return null;
                }
                String name = className.replace('/', '.');
                byte[] woven = MixinService.transformer().transformClassBytes(name, name, bytes);
                if (woven == bytes) {
                    return null;
                }
                defineGenerated(loader, woven);
                return woven;
            }
        });
    }

    /** Defines every class the woven class names that is no file on the class path but that the mixin library makes. */
    private static void defineGenerated(ClassLoader loader, byte[] woven) {
        ClassReader reader = new ClassReader(woven);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset <= 0 || woven[offset - 1] != CONSTANT_CLASS) {
                continue;
            }
            String name = reader.readUTF8(offset, buffer);
            if (name.startsWith("[") || loader.getResource(name + ".class") != null || !generated.add(name)) {
                continue;
            }
            String className = name.replace('/', '.');
            byte[] bytes = MixinService.transformer().generateClass(MixinEnvironment.getCurrentEnvironment(), className);
            if (bytes != null) {
                try {
                    defineClass.invoke(loader, className, bytes, 0, bytes.length);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot define " + className, e);
                }
            }
        }
    }
}
