// Stand-in for Minecraft 1.21.11's EquipmentModelLoader (intermediary class_10201); passed along only.
package net.minecraft;

public class class_10201 {
}
