/*
 * Applies equip and unload actions to a fat-mode player pack by adding the item to, or removing it
 * from, the pack's own item collection.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 基于个人背包 - 胖模式，对于装备佩戴行为对个人背包的修改<br>
 * @class: FatPlayerWeaponPackEquipUpdater<br>
 */
public class FatPlayerWeaponPackEquipUpdater<P extends FatPlayerPack<I>, I extends PackItem>
		implements PlayerPackEquipUpdater<P, I> {

	@Override
	public void updateByEquip(P playerPack, I packItem) {
		PackItems<I> items = playerPack.getItems();
		// A pack whose item collection is null is left unchanged rather than failing.
		if (items != null) {
			// put keys by equipment type id, so this replaces any item of the same type already in
			// the pack.
			items.put(packItem);
		}
	}

	@Override
	public void updateByUnload(P playerPack, I packItem) {
		PackItems<I> items = playerPack.getItems();
		if (items != null) {
			items.remove(packItem);
		}
	}

}
