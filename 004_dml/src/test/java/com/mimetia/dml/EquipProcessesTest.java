/*
 * Drives EquipProcesses through pack creation, choice of a current pack, and equipping and
 * unloading storage items, using small in-test entity classes and in-memory repositories. One Kit
 * object plays every factory, generator and updater role except the pack equip updater. It records
 * in plain fields what the processes asked of it, and the tests inspect those fields. Before each
 * test, equip type 1 and three storage slots for member 7 are stored. Each slot holds a weapon
 * source object 101 to 103 of that type and is linked back to its slot through sourceSlots. Pack
 * ids come from Kit's counter, so creation order fixes the ids asserted.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mimetia.dml.equip.aggr.EquipType;
import com.mimetia.dml.equip.aggr.FatPlayerPack;
import com.mimetia.dml.equip.aggr.FatPlayerWeaponPackEquipUpdater;
import com.mimetia.dml.equip.aggr.PackId;
import com.mimetia.dml.equip.aggr.PackItem;
import com.mimetia.dml.equip.aggr.PackItemGenerator;
import com.mimetia.dml.equip.aggr.PackItems;
import com.mimetia.dml.equip.aggr.PlayerCurrentPack;
import com.mimetia.dml.equip.aggr.PlayerCurrentPackFactory;
import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.equip.aggr.PlayerPackFactory;
import com.mimetia.dml.equip.aggr.PlayerPackSetCurrentPackUpdater;
import com.mimetia.dml.equip.aggr.PlayerPacks;
import com.mimetia.dml.equip.aggr.PlayerPacksFactory;
import com.mimetia.dml.equip.aggr.PlayersStorageItem;
import com.mimetia.dml.equip.aggr.PlayersStorageItemEquipUpdater;
import com.mimetia.dml.equip.aggr.SourceObject;
import com.mimetia.dml.equip.aggr.SourceObjectEquip;
import com.mimetia.dml.equip.aggr.SourceObjectEquipFactory;
import com.mimetia.dml.equip.aggr.SourceObjectEquipTypeIdGetter;
import com.mimetia.dml.equip.aggr.SourceObjectId;
import com.mimetia.dml.equip.aggr.SourceObjectPlayersStorageItem;
import com.mimetia.dml.equip.aggr.StorageId;
import com.mimetia.dml.equip.proc.CreateFirstPackForPlayerResult;
import com.mimetia.dml.equip.proc.EquipProcesses;
import com.mimetia.dml.equip.proc.EquipToPlayersCurrentPackFromStorageItemResult;
import com.mimetia.dml.equip.proc.UnloadFromStorageItemResult;
import com.mimetia.dml.equip.repo.*;
import com.mimetia.dml.next.id.IdGenerator;

class EquipProcessesTest {

    /**
     * Record component names match the interface getters, so the generated accessors implement
     * EquipType and SourceObject directly; Source also carries the equip type id that Kit reports
     * for it.
     */
    record Type(int getId) implements EquipType {}

    record Source(long getSourceObjectId, String getSourceObjectType, int equipTypeId) implements SourceObject {}

    /**
     * Test pack with its own item list; setCurrentParams keeps the arguments passed when the pack
     * is made current, so tests can compare them.
     */
    static class Pack implements FatPlayerPack<Item> {
	long id;
	Long memberId;
	Object[] setCurrentParams;
	final PackItems<Item> items = new PackItems<>();
	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public Long getMemberId() { return memberId; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
	public PackItems<Item> getItems() { return items; }
    }

    /**
     * Keeps every pack the processes report as gained, so a test can check that the first pack was
     * announced to the member's pack list.
     */
    static class Packs implements PlayerPacks {
	Long memberId;
	final List<Long> packIds = new ArrayList<>();
	final List<PlayerPack> gained = new ArrayList<>();
	public Long getMemberId() { return memberId; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
	public List<Long> getPackIds() { return packIds; }
	public void addPackId(long packId) { packIds.add(packId); }
	public void updateByPackGain(PlayerPack pack) { gained.add(pack); }
    }

    static class Current implements PlayerCurrentPack {
	Long memberId;
	long packId;
	public Long getMemberId() { return memberId; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
	public long getPackId() { return packId; }
	public void setPackId(long packId) { this.packId = packId; }
    }

    static class Item implements PackItem {
	String id;
	Long memberId;
	long packId;
	int equipTypeId;
	SourceObject sourceObject;
	public void setId(String id) { this.id = id; }
	public String getId() { return id; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
	public Long getMemberId() { return memberId; }
	public long getPackId() { return packId; }
	public void setPackId(long packId) { this.packId = packId; }
	public int getEquipTypeId() { return equipTypeId; }
	public void setEquipTypeId(int equipTypeId) { this.equipTypeId = equipTypeId; }
	public SourceObject getSourceObject() { return sourceObject; }
	public void setSourceObject(SourceObject sourceObject) { this.sourceObject = sourceObject; }
    }

    /**
     * equippedIn is set and cleared only by Kit's updater, so it shows which pack item the
     * processes placed from this slot, or null once unloaded.
     */
    static class Slot implements PlayersStorageItem {
	long slotId;
	Long memberId;
	Source source;
	Item equippedIn;
	public long getSlotId() { return slotId; }
	public void setSlotId(long slotId) { this.slotId = slotId; }
	public SourceObject getSourceObject() { return source; }
	public Long getMemberId() { return memberId; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
    }

    /**
     * One class serves both as the link from a source object to its pack item and as the link from
     * a source object to its storage slot; both repositories key it by member id and source object
     * id.
     */
    static class Worn implements SourceObjectEquip, SourceObjectPlayersStorageItem {
	long sourceObjectId, slotId;
	String sourceObjectType, packItemId;
	Long memberId;
	public long getSourceObjectId() { return sourceObjectId; }
	public void setSourceObjectId(long id) { this.sourceObjectId = id; }
	public String getSourceObjectType() { return sourceObjectType; }
	public void setSourceObjectType(String type) { this.sourceObjectType = type; }
	public String getPackItemId() { return packItemId; }
	public void setPackItemId(String id) { this.packItemId = id; }
	public Long getMemberId() { return memberId; }
	public void setMemberId(Long memberId) { this.memberId = memberId; }
	public long getSlotId() { return slotId; }
	public void setSlotId(long slotId) { this.slotId = slotId; }
    }

    /** The caller's factories, generators and updaters, as one object. */
    static class Kit implements PlayerPackFactory<Pack>, PlayerPacksFactory<Packs>, PlayerCurrentPackFactory<Pack, Current>,
	    PackItemGenerator<Item, Pack, Type, Source>, SourceObjectEquipFactory<Source, Item, Worn>, SourceObjectEquipTypeIdGetter<Source>,
	    PlayersStorageItemEquipUpdater<Slot, Item>, PlayerPackSetCurrentPackUpdater<Pack>, IdGenerator<Object> {
	/**
	 * Counter behind generateId; packs created in order receive 1, 2 and 3, which the pack tests
	 * assert.
	 */
	long lastId;
	public Pack createPlayerWeaponPack(Object... params) { return new Pack(); }
	public Packs createPlayerPacks() { return new Packs(); }
	public Current createPlayerCurrentPack(Pack pack, Object... params) { return new Current(); }
	public Item generatePackItem(Pack pack, Type type, Source source) { return new Item(); }
	/**
	 * updatePackItemByEquip replaces the item's source object, which is how a replacing equip
	 * shows up on the same item as source 102.
	 */
	public void updatePackItemByEquip(Item item, Source source) { item.setSourceObject(source); }
	public Worn createSourceObjectEquip(Source source, Item item, Object... params) { return new Worn(); }
	public int getEquipTypeId(Source source) { return source.equipTypeId(); }
	public void updateByEquip(Slot slot, Item item) { slot.equippedIn = item; }
	public void updateByUnload(Slot slot) { slot.equippedIn = null; }
	public void updateBySetToCurrentPack(Pack pack, Object... params) { pack.setCurrentParams = params; }
	public Object generateId() { return ++lastId; }
    }

    /**
     * Both link repositories turn a stored entity and a SourceObjectId into the same [memberId,
     * sourceObjectId] list, so a lookup by id finds the stored link through List equality.
     */
    static final Function<Worn, List<Object>> WORN_KEY = w -> List.of(w.getMemberId(), w.getSourceObjectId());
    static final Function<SourceObjectId, List<Object>> SOURCE_ID_KEY = id -> List.of(id.getMemberId(), id.getSourceObjectId());

    final Kit kit = new Kit();
    final PlayerCurrentPackRepository<Current, Long> currents = MemRepo.of(PlayerCurrentPackRepository.class, Current::getMemberId);
    final PackItemRepository<Item> packItems = MemRepo.of(PackItemRepository.class, Item::getId);
    /**
     * Packs are keyed by member id and pack id together, and PackId maps to the same list, so pack
     * 2 of member 7 is not found when asked for under member 8.
     */
    final PlayerPackRepository<Pack, PackId> packs = MemRepo.of(PlayerPackRepository.class, (Pack p) -> List.of(p.getMemberId(), p.getId()),
	    (PackId id) -> List.of(id.getMemberId(), id.getPackId()));
    final PlayerPacksRepository<Packs, Long> packLists = MemRepo.of(PlayerPacksRepository.class, Packs::getMemberId);
    /**
     * Slots use the same two-part key, so StorageId(7, n) reaches the slots stored in init.
     */
    final PlayersStorageItemRepository<Slot, StorageId> slots = MemRepo.of(PlayersStorageItemRepository.class,
	    (Slot s) -> List.of(s.getMemberId(), s.getSlotId()), (StorageId id) -> List.of(id.getMemberId(), id.getSlotId()));
    final SourceObjectEquipRepository<Worn> worn = MemRepo.of(SourceObjectEquipRepository.class,
	    WORN_KEY, SOURCE_ID_KEY);
    final SourceObjectPlayersStorageItemRepository<Worn> sourceSlots = MemRepo.of(SourceObjectPlayersStorageItemRepository.class,
	    WORN_KEY, SOURCE_ID_KEY);
    EquipProcesses procs;

    @BeforeEach
    void init() {
	EquipTypeRepository<Type, Integer> typeRepo = MemRepo.of(EquipTypeRepository.class, Type::getId);
	// The processes get their helpers through single-value repositories; Kit fills every role
	// except the pack equip updater, which is FatPlayerWeaponPackEquipUpdater.
	procs = new EquipProcesses().init(currents, packItems, packs, typeRepo, MemRepo.single(PlayersStorageItemEquipUpdaterRepository.class, kit),
		MemRepo.single(PackItemGeneratorRepository.class, kit), MemRepo.single(PlayerPackIdGeneratorRepository.class, kit),
		MemRepo.single(PlayerPackFactoryRepository.class, kit), MemRepo.single(PlayerCurrentPackFactoryRepository.class, kit), packLists,
		MemRepo.single(PlayerPacksFactoryRepository.class, kit),
		MemRepo.single(PlayerPackEquipUpdaterRepository.class, new FatPlayerWeaponPackEquipUpdater<Pack, Item>()),
		MemRepo.single(PlayerPackSetCurrentPackUpdaterRepository.class, kit), worn, MemRepo.single(SourceObjectEquipFactoryRepository.class, kit),
		MemRepo.single(SourceObjectEquipTypeIdGetterRepository.class, kit), slots, sourceSlots);
	// Creating type 1 must store it under its id, which the read-back checks.
	procs.createEquipType(new Type(1));
	assertEquals(new Type(1), typeRepo.copyFromRepository(1));
	// Slots 1 to 3 for member 7 hold source objects 101 to 103, all of equip type 1, so equipping
	// a second one competes with the first for that type.
	for (long slotId = 1; slotId <= 3; slotId++) {
	    Slot slot = new Slot();
	    slot.slotId = slotId;
	    slot.memberId = 7L;
	    slot.source = new Source(100 + slotId, "weapon", 1);
	    slots.putToRepository(slot);
	    Worn link = new Worn();
	    link.memberId = 7L;
	    link.sourceObjectId = 100 + slotId;
	    link.slotId = slotId;
	    sourceSlots.putToRepository(link);
	}
    }

    /**
     * Reads a slot back by member 7 and the given slot id.
     */
    private Slot slot(long slotId) {
	return slots.copyFromRepository(new StorageId(7L, slotId));
    }

    @Test
    void packsAreCreatedAndOneIsCurrent() {
	// The first pack takes id 1, is listed in member 7's pack ids and is passed to
	// updateByPackGain.
	CreateFirstPackForPlayerResult first = procs.createFirstPackForPlayer(7L);
	Pack firstPack = (Pack) first.getPlayerPack();
	assertEquals(1L, firstPack.getId());
	assertEquals(List.of(1L), packLists.copyFromRepository(7L).getPackIds());
	assertEquals(List.of(firstPack), ((Packs) first.getPlayerPacks()).gained);
	// A repeat createFirstPackForPlayer returns null, and member 8 has no pack list, so
	// createNotFirstBag returns null for it.
	assertNull(procs.createFirstPackForPlayer(7L));
	assertNull(procs.createNotFirstBag(8L, 2));
	assertEquals(List.of(1L, 2L), procs.createNotFirstBag(7L, 2).getPackIds());
	// Creating packs makes none current; setPlayersCurrentPack does that and hands its trailing
	// arguments to the pack updater.
	assertNull(procs.queryCurrentWeaponPack(7L));

	procs.setPlayersCurrentPack(7L, 2L, "gold");
	Pack second = procs.queryCurrentWeaponPack(7L);
	assertEquals(2L, second.getId());
	assertArrayEquals(new Object[] { "gold" }, second.setCurrentParams);
	procs.setPlayersCurrentPack(7L, 1L, "silver");
	assertSame(firstPack, procs.queryCurrentWeaponPack(7L));
	assertArrayEquals(new Object[] { "silver" }, firstPack.setCurrentParams);
	// Another member's pack id, or one that does not exist, changes nothing.
	procs.setPlayersCurrentPack(8L, 2L);
	procs.setPlayersCurrentPack(7L, 9L);
	assertNull(procs.queryCurrentWeaponPack(8L));
	assertSame(firstPack, procs.queryCurrentWeaponPack(7L));

	// A stored pack list that is still empty takes the first pack.
	Packs empty = new Packs();
	empty.memberId = 9L;
	// MemRepo.map gives direct access to the stored entries, so this list is stored without ever
	// having gained a pack; the next pack then takes counter value 3.
	MemRepo.map(packLists).put(9L, empty);
	assertSame(empty, procs.createFirstPackForPlayer(9L).getPlayerPacks());
	assertEquals(List.of(3L), empty.getPackIds());
    }

    @Test
    void equipThenUnloadAStorageItem() {
	// With no current pack, the first pack is created and made current.
	EquipToPlayersCurrentPackFromStorageItemResult equipped = procs.equipToPlayersCurrentPackFromStorageItem(1L, 7L);
	Pack pack = procs.queryCurrentWeaponPack(7L);
	Item item = (Item) equipped.getPackItem();
	// The pack item id is built from the ids 1, 1 and 7 joined by @; the same id is stored on the
	// link for source object 101.
	assertEquals("1@1@7", item.getId());
	assertEquals(pack.getId(), item.getPackId());
	assertSame(item, slot(1).equippedIn);
	assertEquals(List.of(item), pack.getItems().getWeaponPackItems());
	assertEquals("1@1@7", worn.copyFromRepository(new SourceObjectId(7L, 101)).getPackItemId());

	// A second item of the same equip type takes the first one's place.
	EquipToPlayersCurrentPackFromStorageItemResult replaced = procs.equipToPlayersCurrentPackFromStorageItem(2L, 7L);
	// The replacing equip reports slot 1 as unloaded and moves the same pack item to slot 2. It
	// also swaps the link for source 101 for one for 102, so the pack still holds one item of type
	// 1.
	assertSame(slot(1), replaced.getUnloadStorageItem());
	assertNull(slot(1).equippedIn);
	assertSame(item, slot(2).equippedIn);
	assertEquals(102, item.getSourceObject().getSourceObjectId());
	assertNull(worn.copyFromRepository(new SourceObjectId(7L, 101)));
	assertNotNull(worn.copyFromRepository(new SourceObjectId(7L, 102)));

	// Unloading slot 1, now empty, or slot 9, which does not exist, gives null. Unloading slot 2
	// empties the pack and removes the item from packItems, after which a repeat gives null.
	assertNull(procs.unloadFromStorageItem(1L, 7L));
	assertNull(procs.unloadFromStorageItem(9L, 7L));
	UnloadFromStorageItemResult unloaded = procs.unloadFromStorageItem(2L, 7L);
	assertSame(item, unloaded.getUnloadPackItem());
	assertSame(pack, unloaded.getUnloadPack());
	assertNull(slot(2).equippedIn);
	assertTrue(pack.getItems().getWeaponPackItems().isEmpty());
	assertNull(packItems.takeFromRepository("1@1@7"));
	assertNull(procs.unloadFromStorageItem(2L, 7L));
	// Member 8 has no stored slots, so equipping slot 1 for it gives null.
	assertNull(procs.equipToPlayersCurrentPackFromStorageItem(1L, 8L));
    }
}
