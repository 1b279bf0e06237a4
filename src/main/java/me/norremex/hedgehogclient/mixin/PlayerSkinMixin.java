package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.cosmetic.CosmeticType;

import net.minecraft.client.Minecraft;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerSkin.class)
public class PlayerSkinMixin {

    /**
     * Overrides the cape only for the exact skin object of the local player, and only when the
     * selected cosmetic is a CLOAK. The player is dereferenced only after a cloak is found to be
     * selected.
     */
    @Inject(method = "cape", at = @At("HEAD"), cancellable = true)
    public void capeTexture(CallbackInfoReturnable<ClientAsset.Texture> cir) {
        if (HedgehogClient.cosmeticManager.selectedCloak != null && (Object) this == Minecraft.getInstance().player.getSkin() && HedgehogClient.cosmeticManager.selectedCloak.type == CosmeticType.CLOAK)
            cir.setReturnValue(new ClientAsset.Texture() {
                @Override
                public Identifier id() {
                    // Both accessors read the current selection on each call, so a later selection
                    // change also affects textures already returned.
                    return HedgehogClient.cosmeticManager.selectedCloak.texture;
                }

                @Override
                public Identifier texturePath() {
                    return HedgehogClient.cosmeticManager.selectedCloak.texture;
                }
            });

    }

}
