// Stand-in for Ars Nouveau's PerkSlot, for this mod's build and tests.
package com.hollingsworth.arsnouveau.api.perk;

public enum PerkSlot {
    ONE, TWO, THREE
}
