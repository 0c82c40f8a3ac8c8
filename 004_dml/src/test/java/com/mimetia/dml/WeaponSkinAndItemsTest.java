/*
 * Tests the weapon skin processes and the pack and item helpers. Gun, Skin, Archive and Slot are
 * minimal implementations of the skin interfaces, and Kit plays every updater and the id
 * generator, writing the links between skin, slot and owner into their fields so the tests can
 * read them directly. init wires the repositories into WeaponSkinProcesses, creates skin archives
 * 10 and 20 and stores slots 1 and 2, and each test then drives the processes and checks both the
 * results and the changed objects. The last two tests cover Packs, ItemTimeLimit and ItemsGroup on
 * their own.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mimetia.dml.equip.aggr.StorageId;
import com.mimetia.dml.items.ClassicFPSPackEquipType;
import com.mimetia.dml.items.ItemTimeLimit;
import com.mimetia.dml.items.ItemsGroup;
import com.mimetia.dml.items.Pack;
import com.mimetia.dml.items.PackEquipResult;
import com.mimetia.dml.items.PackEquipType;
import com.mimetia.dml.items.PackItem;
import com.mimetia.dml.items.Packs;
import com.mimetia.dml.itemsnext.aggr.*;
import com.mimetia.dml.itemsnext.proc.UseOrUnloadWeaponSkinResult;
import com.mimetia.dml.itemsnext.proc.WeaponSkinProcesses;
import com.mimetia.dml.itemsnext.repo.*;
import com.mimetia.dml.next.id.IdGenerator;

class WeaponSkinAndItemsTest {

    static class Gun implements Weapon {
	long weaponId;
	int archiveId;
	public long getWeaponId() { return weaponId; }
	public void setWeaponId(long weaponId) { this.weaponId = weaponId; }
	public int getArchiveId() { return archiveId; }
	public void setArchiveId(int archiveId) { this.archiveId = archiveId; }
    }

    /**
     * weaponId 0 means not on a weapon, as take-off sets it; owner and slotId are written only by
     * Kit.
     */
    static class Skin implements WeaponSkin<Gun> {
	long skinId, weaponId;
	int archiveId;
	Long owner, slotId;
	public void setSkinId(long skinId) { this.skinId = skinId; }
	public long getSkinId() { return skinId; }
	public int getArchiveId() { return archiveId; }
	public long getWeaponId() { return weaponId; }
	public void updateByPutOnToWeapon(Gun gun) { weaponId = gun.getWeaponId(); }
	public void updateByTakeOffFromWeapon() { weaponId = 0; }
    }

    /**
     * The component getWeaponArchiveIds gets an accessor of that same name, listing the weapon
     * archive ids this archive's skins may go on; setId does nothing, and createWeaponSkin ignores
     * its arguments and only stamps the archive id.
     */
    record Archive(int id, List<Integer> getWeaponArchiveIds) implements WeaponSkinArchive<Skin> {
	public void setId(int id) {}
	public Skin createWeaponSkin(Object... props) {
	    Skin skin = new Skin();
	    skin.archiveId = id;
	    return skin;
	}
    }

    /**
     * memberId starts at 7, the member every test acts as; a null skinId means the slot wears no
     * skin.
     */
    static class Slot implements PlayersStorageItem {
	long slotId, weaponId;
	Long memberId = 7L, skinId;
	public long getSlotId() { return slotId; }
	public Long getMemberId() { return memberId; }
    }

    /** The caller's updaters and generators, as one object. */
    static class Kit implements WeaponSkinPlayerGainUpdater<Skin>, PlayersStorageItemWeaponSkinUseUpdater<Slot, Skin>,
	    WeaponSkinPlayersStorageItemUseUpdater<Skin, Slot>, WeaponStorageItemGenerator<Gun, Slot>, IdGenerator<Object> {
	/**
	 * generateId pre-increments, so ids start at 1 and rise by one, which gives skins 1, 2 and 3
	 * below.
	 */
	long lastId;
	public void updateByPlayerGain(Skin skin, Long memberId) { skin.owner = memberId; }
	public Long getMemberId(Skin skin) { return skin.owner; }
	public void updateByPutOn(Slot slot, Skin skin) { slot.skinId = skin.getSkinId(); }
	public void updateByTakeOff(Slot slot, Skin skin) { slot.skinId = null; }
	public Long getSkinId(Slot slot) { return slot.skinId; }
	public void updateByPutOn(Skin skin, Slot slot) { skin.slotId = slot.getSlotId(); }
	public void updateByTakeOff(Skin skin) { skin.slotId = null; }
	public Long getSlotId(Skin skin) { return skin.slotId; }
	public Slot generateStorageItem(Gun gun) { return null; }
	public long getWeaponId(Slot slot) { return slot.weaponId; }
	public Object generateId() { return ++lastId; }
    }

    /** Weapons keyed by id, with the archive changes the processes ask for. */
    static class Guns implements WeaponRepository<Gun, WeaponId> {
	/**
	 * Map.of fixes the map itself, but the Gun objects in it stay mutable; gun 2 starts at 11850,
	 * which no skin archive lists directly.
	 */
	final Map<Long, Gun> guns = Map.of(1L, gun(1, 500), 2L, gun(2, 11850));
	public Gun copyFromRepository(WeaponId id) { return guns.get(id.getWeaponId()); }
	public void changeWeaponArchiveId(WeaponId id, int status) { guns.get(id.getWeaponId()).archiveId = status; }
	public void changeWeaponArchiveIdForFusion(WeaponId id, int status) { changeWeaponArchiveId(id, status); }

	static Gun gun(long id, int archiveId) {
	    Gun gun = new Gun();
	    gun.weaponId = id;
	    gun.archiveId = archiveId;
	    return gun;
	}
    }

    /**
     * JUnit makes a new test instance per test method by default, so these fields and repositories
     * start fresh in each test.
     */
    final Kit kit = new Kit();
    final Guns guns = new Guns();
    /**
     * The two method references pull the same long key from a stored skin and from a lookup id.
     */
    final WeaponSkinRepository<Skin, SkinId> skins = MemRepo.of(WeaponSkinRepository.class, Skin::getSkinId, SkinId::getSkinId);
    final PlayersStorageItemRepository<Slot, StorageId> slots = MemRepo.of(PlayersStorageItemRepository.class, Slot::getSlotId,
	    StorageId::getSlotId);
    final WeaponSkinProcesses procs = new WeaponSkinProcesses();

    @BeforeEach
    void init() {
	// Kit is the single entry of several repositories; the extended init adds the updater that
	// writes a skin's slot link.
	procs.init(MemRepo.of(WeaponSkinArchiveRepository.class, Archive::id), MemRepo.single(WeaponSkinIdGeneratorRepository.class, kit), slots,
		guns, skins, MemRepo.single(WeaponStorageItemGeneratorRepository.class, kit), MemRepo.single(WeaponSkinPlayerGainUpdaterRepository.class, kit),
		MemRepo.single(PlayersStorageItemWeaponSkinUseUpdaterRepository.class, kit))
		.extInitForUpdateSkinByStorageItem(MemRepo.single(WeaponSkinPlayersStorageItemUseUpdaterRepository.class, kit));
	// Archive 10 accepts weapon archives 500 and 11852, archive 20 only 600, so at the start
	// archive 20 fits neither gun.
	procs.createWeaponSkinArchive(10, new Archive(10, List.of(500, 11852)));
	procs.createWeaponSkinArchive(20, new Archive(20, List.of(600)));
	for (long id = 1; id <= 2; id++) {
	    Slot slot = new Slot();
	    slot.slotId = id;
	    slot.weaponId = id;
	    MemRepo.map(slots).put(id, slot);
	}
    }

    private Slot slot(long id) {
	return (Slot) MemRepo.map(slots).get(id);
    }

    @Test
    void skinsAreCreatedWornAndTakenOff() {
	// Archive 99 was never created, so no skin is made.
	assertNull(procs.createWeaponSkinForPlayer(99, 7L));
	Skin first = procs.createWeaponSkinForPlayer(10, 7L);
	Skin second = procs.createWeaponSkinForPlayer(10, 7L);
	Skin wrongArchive = procs.createWeaponSkinForPlayer(20, 7L);
	assertEquals(List.of(1L, 2L, 3L), List.of(first.getSkinId(), second.getSkinId(), wrongArchive.getSkinId()));
	assertEquals(7L, first.owner);

	// Arguments are member, slot id and skin id; the result names skin 1 as put on and nothing
	// taken off.
	UseOrUnloadWeaponSkinResult<Skin, Slot> worn = procs.useWeaponSkinForStorageItem(7L, 1L, 1L);
	assertSame(first, worn.getSkinPutOn());
	assertNull(worn.getSkinTakeOff());
	assertEquals(1L, first.getWeaponId());
	assertEquals(1L, slot(1).skinId);
	// Wearing the skin the slot already has returns null, as do an unknown skin or slot below.
	assertNull(procs.useWeaponSkinForStorageItem(7L, 1L, 1L));
	// The skin's archive does not allow this weapon's archive.
	assertNull(procs.useWeaponSkinForStorageItem(7L, 1L, 3L));
	assertNull(procs.useWeaponSkinForStorageItem(7L, 1L, 99L));
	assertNull(procs.useWeaponSkinForStorageItem(7L, 9L, 1L));

	// Putting skin 2 on slot 1 takes skin 1 off: skin 1 loses its weapon and the slot now names
	// skin 2.
	UseOrUnloadWeaponSkinResult<Skin, Slot> swapped = procs.useWeaponSkinForStorageItem(7L, 1L, 2L);
	assertSame(first, swapped.getSkinTakeOff());
	assertEquals(0L, first.getWeaponId());
	assertEquals(2L, slot(1).skinId);

	// This only sets skin 2's slot link to slot 1 and returns the same skin.
	assertSame(second, procs.updateSkinForUsedByStorageItem(second, slot(1)));
	assertEquals(1L, second.slotId);
	// Arguments are skin id, then member; the result gives the skin and the slot it came off, and
	// the slot's skin is cleared.
	UseOrUnloadWeaponSkinResult<Skin, Slot> off = procs.takeOffSkinFromWeapon(2L, 7L);
	assertSame(second, off.getSkinTakeOff());
	assertSame(slot(1), off.getStorageItem());
	assertNull(slot(1).skinId);
	assertEquals(0L, second.getWeaponId());
	// Taking the skin off the weapon left its slot link set, so this separate call clears it.
	procs.updateSkinForTakeOffFromStorageItem(second);
	assertNull(second.slotId);
	assertNull(procs.takeOffSkinFromWeapon(99L, 7L));

	// A skin still worn on slot 1 moves to slot 2 and leaves slot 1 bare.
	procs.useWeaponSkinForStorageItem(7L, 1L, 1L);
	procs.updateSkinForUsedByStorageItem(first, slot(1));
	UseOrUnloadWeaponSkinResult<Skin, Slot> moved = procs.useWeaponSkinForStorageItem(7L, 2L, 1L);
	assertSame(slot(1), moved.getStorageItemTakeOff());
	assertNull(slot(1).skinId);
	assertEquals(1L, slot(2).skinId);
    }

    @Test
    void weaponArchiveChanges() {
	Skin skin = procs.createWeaponSkinForPlayer(10, 7L);
	// Archive 11850 is read as 11852, which the skin archive allows.
	assertNotNull(procs.useWeaponSkinForStorageItem(7L, 2L, skin.getSkinId()));
	// The use also saved 11852 as gun 2's archive id through the repository.
	assertEquals(11852, guns.guns.get(2L).archiveId);
	// Arguments are member, weapon id and the new archive id, which lands on gun 1.
	procs.changeWeaponArchiveId(7L, 1L, 600);
	assertEquals(600, guns.guns.get(1L).archiveId);
	procs.changeWeaponArchiveId(7L, 9L, 700);
	// A skin owned by another member is refused.
	skin.owner = 8L;
	assertNull(procs.useWeaponSkinForStorageItem(7L, 1L, skin.getSkinId()));
    }

    record Item(PackEquipType getEquipType, String name) implements PackItem {}

    @Test
    void packsEquipUnloadAndSwitch() {
	Packs packs = new Packs();
	Item rifle = new Item(ClassicFPSPackEquipType.mainWeapons, "rifle"), smg = new Item(ClassicFPSPackEquipType.mainWeapons, "smg");
	assertFalse(packs.equip(rifle).isSuccess());
	// The current pack starts as 0, as the unload report of pack 0 below shows.
	packs.addPack(0, new Pack());
	packs.addPack(1, new Pack());
	PackEquipResult first = packs.equip(rifle);
	assertTrue(first.isSuccess());
	assertFalse(first.isItemUnloaded());
	assertFalse(packs.equip(rifle).isSuccess());
	// rifle and smg share the mainWeapons type, so smg replaces rifle and the result names rifle
	// and its pack 0.
	PackEquipResult swapped = packs.equip(smg);
	assertTrue(swapped.isItemUnloaded());
	assertSame(rifle, swapped.getUnloadedItem());
	assertEquals(0, swapped.getUnloadedItemPackNum());

	// The same item moves from pack 0 when equipped into the current pack 1.
	packs.setCurrentPackNumber(1);
	PackEquipResult moved = packs.equip(smg);
	// The result reports smg as unloaded from pack 0, and pack 0 ends empty.
	assertSame(smg, moved.getUnloadedItem());
	assertEquals(0, moved.getUnloadedItemPackNum());
	assertTrue(packs.getCurrentPack().isEquiped(smg));
	assertTrue(packs.getPacks().get(0).getItems().isEmpty());

	// Unloading reports the pack the item left; a second unload finds nothing and fails.
	assertEquals(1, packs.unload(smg).getUnloadedItemPackNum());
	assertFalse(packs.unload(smg).isSuccess());
	assertTrue(packs.hasPack(1));
	// getByOrdinal maps 2 to meleeWeapons and gives null for 4 instead of throwing.
	assertEquals(ClassicFPSPackEquipType.meleeWeapons, ClassicFPSPackEquipType.getByOrdinal(2));
	assertNull(ClassicFPSPackEquipType.getByOrdinal(4));
    }

    @Test
    void itemTimeLimitAndGroups() {
	ItemTimeLimit limit = new ItemTimeLimit(42L, 7, 1000);
	assertEquals("42@7", limit.getId());
	assertFalse(limit.isExpired(999));
	// The limit time itself counts as expired, so 999 is live and 1000 is not.
	assertTrue(limit.isExpired(1000));
	// extend adds 500, moving the edge to 1500 with the same inclusive check.
	limit.extend(500);
	assertFalse(limit.isExpired(1499));
	assertTrue(limit.isExpired(1500));

	ItemsGroup group = new ItemsGroup("archive-1");
	assertTrue(group.isEmpty());
	group.addItemId("a");
	group.addItemId("b");
	group.addItemId("a");
	// Duplicates are kept, so the list was a, b, a; only the first a goes, leaving b, a.
	group.removeItemId("a");
	assertEquals(List.of("b", "a"), group.getItemIds());
	group.removeItemId("b");
	group.removeItemId("a");
	assertTrue(group.isEmpty());
    }
}
