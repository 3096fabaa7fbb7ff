// Stand-in for the MythicMobs 4 type io.lumine.xikage.mythicmobs.adapters.AbstractBossBar (called members only: its two enums).
package io.lumine.xikage.mythicmobs.adapters;

public interface AbstractBossBar {
    enum BarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    enum BarStyle { SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20 }
}
