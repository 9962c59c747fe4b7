/*
 * Reroutes items a player has just picked up into their auto-pickup pouches: it works out how many
 * were taken, pulls that many matching items back out of the inventory, offers them to the
 * pouches, and returns any overflow to the inventory.
 */
package com.ixdeto.emeraldpouch.fabric.event;

import com.ixdeto.emeraldpouch.pouch.PouchData;
import com.ixdeto.emeraldpouch.pouch.PouchInventoryAccess;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public final class FabricAutoPickupHandler {

    private FabricAutoPickupHandler() {}

    public static void onPickupItem(class_1657 player, class_1542 itemEntity, class_1799 originalStack) {
        if (player.method_37908().method_8608() || !PouchData.isAllowedContent(originalStack)) {
            return;
        }

        class_1661 inventory = player.method_31548();

        if (!PouchInventoryAccess.hasAutoPickupPouch(inventory)) {
            return; // Fast path: no auto-pickup pouches present
        }

        // Picked amount is the original count minus what the item entity still holds, floored at
        // zero; for example, 10 originally with 3 left gives 7.
        int pickedCount = Math.max(0, originalStack.method_7947() - itemEntity.method_6983().method_7947());

        if (pickedCount <= 0) {
            return;
        }

        // Move the just-picked-up items out of the inventory and into the pouches
        class_1799 extracted = PouchInventoryAccess.extractMatching(inventory, originalStack, pickedCount);
        if (extracted.method_7960()) {
            return;
        }

        class_1799 remainderAfterPouches = PouchInventoryAccess.insertIntoAutoPickupPouches(inventory, extracted);

        // Items that no pouch accepted were already removed from the inventory, so they are handed
        // back here rather than lost.
        if (!remainderAfterPouches.method_7960()) {
            inventory.method_7398(remainderAfterPouches);
        }
    }
}
