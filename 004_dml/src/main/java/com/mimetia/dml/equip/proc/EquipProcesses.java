/*
 * Coordinates a member's equipment across repositories: moving a stored item into the member's
 * current pack, unloading it again, creating packs, and choosing which pack is current. init must
 * run first, because every operation uses the repository fields it sets. Operations take entities
 * (storage items, packs, pack items) from repositories and change them in place. They copy the
 * helper objects (updaters, factories, generators) that apply the changes. A pack item's id joins
 * the current pack id, the equip type id and the member id, so each pack has one slot per equip
 * type. SourceObjectEquip records link a source object to the pack item that holds it. They are
 * replaced whenever that object is equipped again.
 */
package com.mimetia.dml.equip.proc;

import com.mimetia.dml.equip.aggr.EquipType;
import com.mimetia.dml.equip.aggr.PackId;
import com.mimetia.dml.equip.aggr.PackItem;
import com.mimetia.dml.equip.aggr.PackItemGenerator;
import com.mimetia.dml.equip.aggr.PlayerCurrentPack;
import com.mimetia.dml.equip.aggr.PlayerCurrentPackFactory;
import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.equip.aggr.PlayerPackEquipUpdater;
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
import com.mimetia.dml.equip.repo.EquipTypeRepository;
import com.mimetia.dml.equip.repo.PackItemGeneratorRepository;
import com.mimetia.dml.equip.repo.PackItemRepository;
import com.mimetia.dml.equip.repo.PlayerCurrentPackFactoryRepository;
import com.mimetia.dml.equip.repo.PlayerCurrentPackRepository;
import com.mimetia.dml.equip.repo.PlayerPackEquipUpdaterRepository;
import com.mimetia.dml.equip.repo.PlayerPackFactoryRepository;
import com.mimetia.dml.equip.repo.PlayerPackIdGeneratorRepository;
import com.mimetia.dml.equip.repo.PlayerPackRepository;
import com.mimetia.dml.equip.repo.PlayerPackSetCurrentPackUpdaterRepository;
import com.mimetia.dml.equip.repo.PlayerPacksFactoryRepository;
import com.mimetia.dml.equip.repo.PlayerPacksRepository;
import com.mimetia.dml.equip.repo.PlayersStorageItemEquipUpdaterRepository;
import com.mimetia.dml.equip.repo.PlayersStorageItemRepository;
import com.mimetia.dml.equip.repo.SourceObjectEquipFactoryRepository;
import com.mimetia.dml.equip.repo.SourceObjectEquipRepository;
import com.mimetia.dml.equip.repo.SourceObjectEquipTypeIdGetterRepository;
import com.mimetia.dml.equip.repo.SourceObjectPlayersStorageItemRepository;
import com.mimetia.dml.next.id.IdGenerator;

/**
 * Holds only repository references and no per-call state, so each public method gets all of its
 * data from the repositories it reads.
 */
public class EquipProcesses {

	private PlayersStorageItemRepository<PlayersStorageItem, Object> playersStorageItemRepository;
	
	private PlayerCurrentPackRepository<PlayerCurrentPack, Object> playerCurrentPackRepository;

	private PackItemRepository<PackItem> packItemRepository;

	private PackItemGeneratorRepository<PackItemGenerator<PackItem, PlayerPack, EquipType, SourceObject>> packItemGeneratorRepository;
	
	private PlayerPackRepository<PlayerPack, Object> playerPackRepository;
	
	private EquipTypeRepository<EquipType, Object> equipTypeRepository;
	
	private SourceObjectPlayersStorageItemRepository<SourceObjectPlayersStorageItem> sourceObjectPlayersStorageItemRepository;
	
	/**
	 * The generator's result is cast to Long wherever a pack id is assigned, so the generator
	 * stored here must yield Long values.
	 */
	private PlayerPackIdGeneratorRepository<IdGenerator<Object>> playerPackIdGeneratorRepository;

	private PlayersStorageItemEquipUpdaterRepository<PlayersStorageItemEquipUpdater<PlayersStorageItem, PackItem>> playersStorageItemEquipUpdaterRepository;

	private PlayerPackFactoryRepository<PlayerPackFactory<PlayerPack>> playerPackFactoryRepository;
	
	private PlayerCurrentPackFactoryRepository<PlayerCurrentPackFactory<PlayerPack, PlayerCurrentPack>> playerCurrentPackFactoryRepository;

	private PlayerPacksRepository<PlayerPacks, Object> playerPacksRepository;
	
	private PlayerPacksFactoryRepository<PlayerPacksFactory<PlayerPacks>> playerPacksFactoryRepository;

	private PlayerPackEquipUpdaterRepository<PlayerPackEquipUpdater<PlayerPack, PackItem>> playerPackEquipUpdaterRepository;

	/**
	 * When this repository is null, setPlayersCurrentPack only copies the pack and skips the
	 * set-current-pack update.
	 */
	private PlayerPackSetCurrentPackUpdaterRepository<PlayerPackSetCurrentPackUpdater<PlayerPack>> playerPackSetCurrentPackUpdaterRepository;

	private SourceObjectEquipRepository<SourceObjectEquip> sourceObjectEquipRepository;
	
	private SourceObjectEquipFactoryRepository<SourceObjectEquipFactory<SourceObject, PackItem, SourceObjectEquip>> sourceObjectEquipFactoryRepository;

	private SourceObjectEquipTypeIdGetterRepository<SourceObjectEquipTypeIdGetter<SourceObject>> sourceObjectEquipTypeIdGetterRepository;

	/**
	 * Wires every repository and returns this, so construction and init can be chained. The casts
	 * fix the wildcard type arguments to the concrete aggregate types. Erasure means they are not
	 * checked at runtime, so a repository holding other element types shows up only as a
	 * ClassCastException where its elements are used. Null arguments are stored as given.
	 */
	public EquipProcesses init(PlayerCurrentPackRepository<?, ?> playerCurrentPackRepository
				,PackItemRepository<?> packItemRepository
				,PlayerPackRepository<?, ?> playerPackRepository
				,EquipTypeRepository<?, ?> equipTypeRepository
				,PlayersStorageItemEquipUpdaterRepository<?> playersStorageItemEquipUpdaterRepository
				,PackItemGeneratorRepository<?> packItemGeneratorRepository
				,PlayerPackIdGeneratorRepository<?> playerPackIdGeneratorRepository
				,PlayerPackFactoryRepository<?> playerPackFactoryRepository
				,PlayerCurrentPackFactoryRepository<?> playerCurrentPackFactoryRepository
				,PlayerPacksRepository<?, ?> playerPacksRepository
				,PlayerPacksFactoryRepository<?> playerPacksFactoryRepository
				,PlayerPackEquipUpdaterRepository<?> playerPackEquipUpdaterRepository
				,PlayerPackSetCurrentPackUpdaterRepository<?> playerPackSetCurrentPackUpdaterRepository
				,SourceObjectEquipRepository<?> sourceObjectEquipRepository
				,SourceObjectEquipFactoryRepository<?> sourceObjectEquipFactoryRepository
				,SourceObjectEquipTypeIdGetterRepository<?> sourceObjectEquipTypeIdGetterRepository
				,PlayersStorageItemRepository<?, ?> playersStorageItemRepository
				,SourceObjectPlayersStorageItemRepository<?> sourceObjectPlayersStorageItemRepository) {
		
		this.playerCurrentPackRepository = (PlayerCurrentPackRepository<PlayerCurrentPack, Object>)playerCurrentPackRepository;
		this.packItemRepository = (PackItemRepository<PackItem>)packItemRepository;
		this.playerPackRepository = (PlayerPackRepository<PlayerPack, Object>)playerPackRepository;
		this.equipTypeRepository = (EquipTypeRepository<EquipType, Object>)equipTypeRepository;
		this.playersStorageItemEquipUpdaterRepository = (PlayersStorageItemEquipUpdaterRepository<PlayersStorageItemEquipUpdater<PlayersStorageItem, PackItem>>)playersStorageItemEquipUpdaterRepository;
		this.packItemGeneratorRepository = (PackItemGeneratorRepository<PackItemGenerator<PackItem, PlayerPack, EquipType, SourceObject>>)packItemGeneratorRepository;
		this.playerPackIdGeneratorRepository = (PlayerPackIdGeneratorRepository<IdGenerator<Object>>)playerPackIdGeneratorRepository;
		this.playerPackFactoryRepository = (PlayerPackFactoryRepository<PlayerPackFactory<PlayerPack>>)playerPackFactoryRepository;
		this.playerCurrentPackFactoryRepository = (PlayerCurrentPackFactoryRepository<PlayerCurrentPackFactory<PlayerPack, PlayerCurrentPack>>)playerCurrentPackFactoryRepository;
		this.playerPacksRepository = (PlayerPacksRepository<PlayerPacks, Object>)playerPacksRepository;
		this.playerPacksFactoryRepository = (PlayerPacksFactoryRepository<PlayerPacksFactory<PlayerPacks>>)playerPacksFactoryRepository;
		this.playerPackEquipUpdaterRepository = (PlayerPackEquipUpdaterRepository<PlayerPackEquipUpdater<PlayerPack, PackItem>>)playerPackEquipUpdaterRepository;
		this.playerPackSetCurrentPackUpdaterRepository = (PlayerPackSetCurrentPackUpdaterRepository<PlayerPackSetCurrentPackUpdater<PlayerPack>>)playerPackSetCurrentPackUpdaterRepository;
		this.sourceObjectEquipRepository = (SourceObjectEquipRepository<SourceObjectEquip>)sourceObjectEquipRepository;
		this.sourceObjectEquipFactoryRepository = (SourceObjectEquipFactoryRepository<SourceObjectEquipFactory<SourceObject, PackItem, SourceObjectEquip>>)sourceObjectEquipFactoryRepository;
		this.sourceObjectEquipTypeIdGetterRepository = (SourceObjectEquipTypeIdGetterRepository<SourceObjectEquipTypeIdGetter<SourceObject>>)sourceObjectEquipTypeIdGetterRepository;
		this.playersStorageItemRepository = (PlayersStorageItemRepository<PlayersStorageItem, Object>)playersStorageItemRepository;
		this.sourceObjectPlayersStorageItemRepository = (SourceObjectPlayersStorageItemRepository<SourceObjectPlayersStorageItem>) sourceObjectPlayersStorageItemRepository;
		return this;
	}
	
	/** 卸载物品
	 * 
	 * @param slotId
	 * @param memberId
	 */
	public UnloadFromStorageItemResult unloadFromStorageItem(long slotId, Long memberId) {
		// Reverses an equip through the chain storage item, then source object, then
		// SourceObjectEquip, then pack item, then pack. The method returns null at the first
		// missing link or on an owner mismatch. memberId must be non-null because it is
		// dereferenced for the owner check.
		UnloadFromStorageItemResult rslt = new UnloadFromStorageItemResult();
		
		StorageId storageId = new StorageId(memberId, slotId);
		PlayersStorageItem item = playersStorageItemRepository.takeFromRepository(storageId);
		if(item == null)
		{
			return null;
		}
		// The storage item must belong to the calling member, otherwise nothing is changed and
		// null is returned.
		if(!memberId.equals(item.getMemberId())) {
			return null;
		}
		
		// Source objects are keyed per member, the same key form that updateSourceObjectEquip
		// writes.
		SourceObjectId sourceObjectId = new SourceObjectId(memberId, item.getSourceObject().getSourceObjectId());
		SourceObjectEquip sourceObjectEquip = sourceObjectEquipRepository.copyFromRepository(sourceObjectId);
		if(sourceObjectEquip == null) {
			return null;
		}
		
		// The removed pack item is returned. Null means the equip record points to no stored pack
		// item, and the method stops there.
		PackItem existsPackItem = packItemRepository.removeFromRepository(sourceObjectEquip.getPackItemId());
		if(existsPackItem == null) {
			return null;
		}
		// The link record is dropped only after its pack item was found and removed.
		sourceObjectEquipRepository.removeFromRepository(sourceObjectId);
		
		PlayersStorageItemEquipUpdater<PlayersStorageItem, PackItem> playersStorageItemEquipUpdater = playersStorageItemEquipUpdaterRepository.copyFromRepository();
		PlayerPackEquipUpdater<PlayerPack, PackItem> playerPackEquipUpdater = playerPackEquipUpdaterRepository.copyFromRepository();

		playersStorageItemEquipUpdater.updateByUnload(item);
		// The pack is found from the member plus the pack id stored on the removed pack item.
		PackId packId = new PackId(memberId, existsPackItem.getPackId());
		PlayerPack pack = playerPackRepository.takeFromRepository(packId);
		// Both updaters are copies. The storage item is updated first, then the pack loses the
		// removed pack item.
		playerPackEquipUpdater.updateByUnload(pack, existsPackItem);
		
		rslt.setUnloadPack(pack);
		rslt.setUnloadPackItem(existsPackItem);
		rslt.setUnloadStorageItem(item);

		return rslt;
	}

	/** 给指定用户创建随身包
	 * 
	 * @param memberId 用户ID
	 * @param properties 用户自定义属性
	 */
	public CreateFirstPackForPlayerResult createFirstPackForPlayer(Long memberId, Object... properties) {
		// Creates the member's pack list (or reuses an empty stored one), then creates one pack
		// and records its id in that list. Properties pass straight to the pack factory.
		CreateFirstPackForPlayerResult rslt = new CreateFirstPackForPlayerResult();
		PlayerPacksFactory<PlayerPacks> playerWeaponPacksFactory = playerPacksFactoryRepository.copyFromRepository();
		PlayerPacks pks = playerWeaponPacksFactory.createPlayerPacks();
		pks.setMemberId(memberId);
		// Registers the pack list only if none exists for this member. A stored list that already
		// holds pack ids makes this method return null, which callers read as "first pack already
		// exists"; an empty stored list takes the first pack.
		PlayerPacks existsPks = playerPacksRepository.putIfAbsentToRepository(pks);
		
		if(existsPks != null && !existsPks.getPackIds().isEmpty()) {
			return null;
		}
		// When an empty list was already stored, the new pack id must go into that stored
		// instance, not into the freshly built one that was never registered.
		if(existsPks != null) {
			pks = existsPks;
		}
		
		PlayerPackFactory<PlayerPack> playerWeaponPackFactory = playerPackFactoryRepository.copyFromRepository();
		PlayerPack pk = playerWeaponPackFactory.createPlayerWeaponPack(properties);
		// Each new pack gets an id from the shared generator, cast to Long.
		pk.setId((Long) playerPackIdGeneratorRepository.takeFromRepository().generateId());
		pk.setMemberId(memberId);
		// If a pack with the same key is already stored, that stored pack is used and its id goes
		// into the list.
		PlayerPack oldPk = playerPackRepository.putIfAbsentToRepository(pk);
		if(oldPk != null) {
			pk = oldPk;
		}
		
		// The id is added before updateByPackGain, so the list already contains the new pack when
		// it is told about the gain.
		pks.addPackId(pk.getId());
		pks.updateByPackGain(pk);
		
		rslt.setPlayerPack(pk);
		rslt.setPlayerPacks(pks);
		return rslt;
	}

	/** 给指定用户创建其额外的随身包
	 * 
	 * @param memberId 用户id
	 * @param packNum 用户添加随身包序号
	 */
	public PlayerPacks createNotFirstBag(Long memberId, int packNum) {
		// Adds one more pack to a member whose pack list already holds at least one pack id. The
		// method returns null when the list is missing or empty, so the first pack must come from
		// createFirstPackForPlayer.
		PlayerPacks existsPks = playerPacksRepository.takeFromRepository(memberId);
		if(null == existsPks) {
			return null;
		}
		if(existsPks.getPackIds() == null || existsPks.getPackIds().size() == 0) {
			// existsPks还没有任何包，需要先创建第一个包
			return null;
		}
		// 创建随身包
		PlayerPackFactory<PlayerPack> playerWeaponPackFactory = playerPackFactoryRepository.copyFromRepository();
		// packNum is handed to the pack factory as the pack's properties.
		PlayerPack pk = playerWeaponPackFactory.createPlayerWeaponPack(packNum);
		pk.setId((Long) playerPackIdGeneratorRepository.takeFromRepository().generateId());
		pk.setMemberId(memberId);
		playerPackRepository.putIfAbsentToRepository(pk);
		// 包添加到集合pks中
		existsPks.addPackId(pk.getId());
		// The taken list is changed in place and returned.
		existsPks.updateByPackGain(pk);
		return existsPks;
	}
	
	/** 更改用户所用的武器包
	 * 
	 * @param memberId 用户id
	 * @param packId	武器包id
	 */
	public void setPlayersCurrentPack(Long memberId, long packId, Object... properties) {
		// Points the member's current-pack record at packId. The method returns silently if the
		// pack is missing or belongs to another member.
		PlayerPack pack;
		PackId pId = new PackId(memberId, packId);
		// The pack is taken only when the set-current-pack updater will change it further down.
		// Otherwise a copy is enough for the ownership check and the factory.
		if(playerPackSetCurrentPackUpdaterRepository != null) {
			// 领取武器包
			pack = playerPackRepository.takeFromRepository(pId);
		} else {
			// 复制武器包
			pack = playerPackRepository.copyFromRepository(pId);
		}
		if(pack == null) {
			return;
		}
		// Ownership is checked on the loaded pack, so a foreign pack id leaves the current pack
		// unchanged.
		if(!memberId.equals(pack.getMemberId())) {
			return;
		}
		// An existing current-pack record is just repointed; either way the set-current-pack
		// updater below runs.
		PlayerCurrentPack playerCurrentPack = playerCurrentPackRepository.takeFromRepository(memberId);
		if(playerCurrentPack != null) {
			playerCurrentPack.setPackId(packId);
			playerCurrentPackRepository.putToRepository(playerCurrentPack);
		} else {
			// With no record yet, the factory builds one from the pack and the properties, and the
			// member and pack id are then set explicitly.
			PlayerCurrentPackFactory<PlayerPack, PlayerCurrentPack> playerCurrentPackFactory = playerCurrentPackFactoryRepository.copyFromRepository();
			PlayerCurrentPack newPlayerCurrentPack = playerCurrentPackFactory.createPlayerCurrentPack(pack, properties);
			newPlayerCurrentPack.setMemberId(memberId);
			newPlayerCurrentPack.setPackId(packId);
			
			// A null return means the new record was stored. A non-null return is the record
			// stored first under this member, and that record is repointed instead.
			PlayerCurrentPack existsPlayerCurrentPack = playerCurrentPackRepository.putIfAbsentToRepository(newPlayerCurrentPack);
			if(existsPlayerCurrentPack != null) {
				existsPlayerCurrentPack.setPackId(packId);
			}
		}
		
		if(playerPackSetCurrentPackUpdaterRepository != null) {
			PlayerPackSetCurrentPackUpdater<PlayerPack> updr = playerPackSetCurrentPackUpdaterRepository.copyFromRepository();
			// The same pack instance taken at the start is passed to the updater, with the
			// caller's properties.
			updr.updateBySetToCurrentPack(pack, properties);
		}
	}
	
	// 更新与SourceObject相关联的SourceObjectEquip
	private void updateSourceObjectEquip(
			EquipToPlayersCurrentPackFromStorageItemResult rslt,
			PlayersStorageItem storageItem,
			PackItem packItem,
			SourceObjectEquipFactory<SourceObject, PackItem, SourceObjectEquip> sourceObjectEquipFactory,
			PlayerPackEquipUpdater<PlayerPack, PackItem> playerPackEquipUpdater,
			Object[] properties
			) {
		// The key is built from the storage item's member and its source object. It finds any pack
		// item that already holds this same object.
		SourceObjectId sourceObjectId = new SourceObjectId(storageItem.getMemberId(), storageItem.getSourceObject().getSourceObjectId());
		// If the object was already equipped, possibly in another pack, that pack item is removed
		// and its pack unloaded. Both are reported in rslt. Example: object X sits in item "1@3@7"
		// and pack 2 becomes current. Equipping X again makes item "2@3@7", and here "1@3@7" is
		// removed and pack 1 unloaded.
		SourceObjectEquip equipedSourceObjectEquip = sourceObjectEquipRepository.removeFromRepository(sourceObjectId);
		if(equipedSourceObjectEquip != null) {
			// The removed pack item is used without a null check, so an equip record must always
			// point to a stored pack item.
			PackItem equipedPackItem = packItemRepository.removeFromRepository(equipedSourceObjectEquip.getPackItemId());
			rslt.setUnloadPackItem(equipedPackItem);
			PackId packId = new PackId(equipedPackItem.getMemberId(), equipedPackItem.getPackId());
			PlayerPack equipedPack = playerPackRepository.takeFromRepository(packId);
			playerPackEquipUpdater.updateByUnload(equipedPack, equipedPackItem);
			rslt.setUnloadPack(equipedPack);
		}
		// The factory output is then filled with the object's id and type, the pack item id and
		// the pack item's member, so those fields never depend on the factory.
		SourceObjectEquip newSourceObjectEquip = sourceObjectEquipFactory.createSourceObjectEquip(storageItem.getSourceObject(), packItem, properties);
		newSourceObjectEquip.setSourceObjectId(storageItem.getSourceObject().getSourceObjectId());
		newSourceObjectEquip.setSourceObjectType(storageItem.getSourceObject().getSourceObjectType());
		newSourceObjectEquip.setPackItemId(packItem.getId());
		newSourceObjectEquip.setMemberId(packItem.getMemberId());
		
		// The new link is stored under the same source object key that was just cleared above.
		sourceObjectEquipRepository.putToRepository(newSourceObjectEquip);
	}
	
	/** 装备到当前所用的武器包
	 * 
	 * @param slotId
	 * @param memberId
	 * @param properties 自定义属性
	 * @return EquipToPlayersCurrentPackFromStorageItemResult
	 */
	public EquipToPlayersCurrentPackFromStorageItemResult equipToPlayersCurrentPackFromStorageItem(long slotId, Long memberId, Object... properties) {
		// Moves the stored item in slotId into the member's current pack. It makes a current pack
		// first if there is none. If the pack has no item for the object's equip type, a new pack
		// item is added. Otherwise the existing pack item is reused: its previous object is
		// unloaded from storage and replaced. The method returns null when the storage item is
		// missing or belongs to another member.
		EquipToPlayersCurrentPackFromStorageItemResult rslt = new EquipToPlayersCurrentPackFromStorageItemResult();

		// 领取待装备的物品存储项
		PlayersStorageItem item = playersStorageItemRepository.takeFromRepository(new StorageId(memberId, slotId));
		if(item == null) {
			return null;
		}
		if(!memberId.equals(item.getMemberId())) {
			return null;
		}
		
		// 领取用户的当前武器包
		PlayerCurrentPack currentPack = playerCurrentPackRepository.takeFromRepository(memberId);
		// newPack stays null unless a first pack is created in this call. It is then reused so
		// that pack is not looked up again.
		PlayerPack newPack = null;
		if(currentPack == null) {
			// 如果用户没有当前武器包，则创建第一个武器包，并设置为当前武器包
			CreateFirstPackForPlayerResult createPackRslt = createFirstPackForPlayer(memberId, properties);
			// A null result only comes when the member's pack list already holds pack ids. That is
			// why the fallback can read index 0 without checking for emptiness.
			newPack = createPackRslt != null ? createPackRslt.getPlayerPack() : null;
			long pkId;
			if(newPack != null) {
				pkId = newPack.getId();
				rslt.playerPacksUpdated(createPackRslt.getPlayerPacks());
			} else {
				PlayerPacks playerWeaponPacks = playerPacksRepository.takeFromRepository(memberId);
				pkId = playerWeaponPacks.getPackIds().get(0);
			}
			// The first listed pack, or the new one, becomes current. The current-pack record is
			// then read again by copy, because the earlier take returned nothing.
			setPlayersCurrentPack(memberId, pkId, properties);

			// 设置武器包后，当前武器包的复制对象覆盖之前的当前武器包引用
			currentPack = playerCurrentPackRepository.copyFromRepository(memberId);
		}

		// 获取当前武器包
		PackId packId = new PackId(memberId, currentPack.getPackId());
		// When no pack was just created, the pack is taken by the current record's pack id.
		PlayerPack playerPack = newPack != null ? newPack : playerPackRepository.takeFromRepository(packId);

		// 获取所用物品的装备类型
		SourceObjectEquipTypeIdGetter<SourceObject> equipTypeIdGetter = sourceObjectEquipTypeIdGetterRepository.copyFromRepository();
		// The equip type comes from the source object through the getter, and it decides which
		// slot of the pack the item goes to.
		EquipType equipType = equipTypeRepository.copyFromRepository(equipTypeIdGetter.getEquipTypeId(item.getSourceObject()));

		// 复制装备修改器更新状态
		PlayersStorageItemEquipUpdater<PlayersStorageItem, PackItem> playersStorageItemEquipUpdater = playersStorageItemEquipUpdaterRepository.copyFromRepository();
		PlayerPackEquipUpdater<PlayerPack, PackItem> playerPackEquipUpdater = playerPackEquipUpdaterRepository.copyFromRepository();
		// 复制物品包产生器
		PackItemGenerator<PackItem, PlayerPack, EquipType, SourceObject> packItemGenerator = packItemGeneratorRepository.copyFromRepository();
		// 复制与装备对象工厂
		SourceObjectEquipFactory<SourceObject, PackItem, SourceObjectEquip> sourceObjectEquipFactory = sourceObjectEquipFactoryRepository.copyFromRepository();
		// 尝试获取已在武器包中的物品
		PackItem existsPackItem = packItemRepository.takeFromRepository(currentPack.getPackId()+"@"+equipType.getId()+"@"+memberId);
		// The slot key is pack id, equip type id and member id joined by "@". For example, pack 5,
		// type 2 and member 9 give "5@2@9". Together they allow one item per type in each pack.
		if(existsPackItem == null) {
			// 如果物品不在当前武器包当，则将生成对应的用于存储到武器包的物品
			PackItem newPackItem = packItemGenerator.generatePackItem(playerPack, equipType, item.getSourceObject());
			newPackItem.setId(currentPack.getPackId()+"@"+equipType.getId()+"@"+memberId);
			newPackItem.setMemberId(memberId);
			newPackItem.setSourceObject(item.getSourceObject());
			newPackItem.setPackId(playerPack.getId());
			newPackItem.setEquipTypeId(equipType.getId());

			// A null return means the new item was stored. A non-null return is an item stored
			// under the same key in the meantime, and that item continues down the replace path.
			existsPackItem = packItemRepository.putIfAbsentToRepository(newPackItem);
			if(existsPackItem == null) {
				// 如果生成新的物品存放于武器包，将物品包更新至当前已装备武器包
				playersStorageItemEquipUpdater.updateByEquip(item, newPackItem);
				playerPackEquipUpdater.updateByEquip(playerPack, newPackItem);

				updateSourceObjectEquip(rslt, item, newPackItem, sourceObjectEquipFactory, playerPackEquipUpdater, properties);
				
				rslt.setPackItem(newPackItem);
				rslt.setEquipStorageItem(item);
				rslt.setEquipPack(playerPack);

				return rslt;
			}
		}
		
		
		// 尝试卸下物品对应的武器
		SourceObjectId sourceObjectId = new SourceObjectId(memberId, existsPackItem.getSourceObject().getSourceObjectId());
		SourceObjectPlayersStorageItem sourceObjectPlayersStorageItem = sourceObjectPlayersStorageItemRepository.takeFromRepository(sourceObjectId);
		PlayersStorageItem unloadItem = null;
		// Without a mapping no storage item is unloaded, and the result's unload storage item
		// stays null.
		if(sourceObjectPlayersStorageItem != null) {
			unloadItem = playersStorageItemRepository.takeFromRepository(new StorageId(memberId, sourceObjectPlayersStorageItem.getSlotId()));
			playersStorageItemEquipUpdater.updateByUnload(unloadItem);
		}
		
		// The displaced object's link is dropped before the pack item's source object is
		// overwritten. Its key is no longer reachable after that.
		sourceObjectEquipRepository.removeFromRepository(new SourceObjectId(existsPackItem.getMemberId(), existsPackItem.getSourceObject().getSourceObjectId()));
		existsPackItem.setSourceObject(item.getSourceObject());
		
		// The order is: the storage item is marked equipped, the generator refreshes the pack item
		// for the new object, then the pack is updated.
		playersStorageItemEquipUpdater.updateByEquip(item, existsPackItem);
		packItemGenerator.updatePackItemByEquip(existsPackItem, item.getSourceObject());
		playerPackEquipUpdater.updateByEquip(playerPack, existsPackItem);
		
		// The incoming object is linked to the reused pack item. Any earlier pack item holding the
		// same object elsewhere is removed first.
		updateSourceObjectEquip(rslt, item, existsPackItem, sourceObjectEquipFactory, playerPackEquipUpdater, properties);
		
		// The reused item is reported through packItemUpdated, while the new-item path uses
		// setPackItem.
		rslt.packItemUpdated(existsPackItem);
		rslt.setEquipStorageItem(item);
		rslt.setUnloadStorageItem(unloadItem);
		rslt.setEquipPack(playerPack);
		
		return rslt;
	}
	
	/**
	 * Stores an equip type so that equipToPlayersCurrentPackFromStorageItem can find it by the id
	 * the getter returns.
	 */
	public <T extends EquipType> void createEquipType(T equipType) {
		equipTypeRepository.putToRepository(equipType);
	}
	
	/**
	 * Read-only lookup: the current-pack record and the pack are both copied, and null is returned
	 * when the member has no current-pack record. The cast to E is unchecked, so a wrong E fails
	 * only where the caller uses the result.
	 */
	public <E extends PlayerPack> E queryCurrentWeaponPack(Long memberId) {
		PlayerCurrentPack playerCurrentPack = playerCurrentPackRepository.copyFromRepository(memberId);
		if(playerCurrentPack == null) {
			return null;
		}
		PackId packId = new PackId(playerCurrentPack.getMemberId(), playerCurrentPack.getPackId());
		return (E)playerPackRepository.copyFromRepository(packId);
	}

}
