// Stand-in for the game's CommonComponents: texts shared by many screens.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_130660_ = Component.m_237113_("Back");
}
