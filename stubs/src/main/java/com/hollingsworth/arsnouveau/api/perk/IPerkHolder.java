// Stand-in for Ars Nouveau's IPerkHolder, for this mod's build and tests.
package com.hollingsworth.arsnouveau.api.perk;

import java.util.List;

public interface IPerkHolder<T> {
    /** The perk slots at armor tier TIER (0 to 2). */
    List<PerkSlot> getSlotsForTier(int tier);
}
