// Stand-in for Minecraft 1.21.11's FeatureRendererContext (intermediary class_3883): the renderer a feature belongs to.
package net.minecraft;

/**
 * Declares no methods in this stub, unlike Minecraft's, which returns the feature's model from
 * getModel().
 */
public interface class_3883<S extends class_10017, M> {
}
