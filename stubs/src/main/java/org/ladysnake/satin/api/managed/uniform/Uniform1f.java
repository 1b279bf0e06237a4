// Stand-in for Satin's Uniform1f: one float uniform of a managed shader.
package org.ladysnake.satin.api.managed.uniform;

public interface Uniform1f {
    void set(float value);
}
