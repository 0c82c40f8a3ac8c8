/*
 * Runs weapon skin operations over a set of repositories: it registers skin archives, issues new
 * skins to players, changes a weapon's archive id, and puts skins on or takes them off storage
 * items. Each call fetches its updaters and generators from their repositories through
 * copyFromRepository. init must run first to fill the repositories.
 * extInitForUpdateSkinByStorageItem then adds the skin-to-slot updater, which
 * takeOffSkinFromWeapon and both updateSkinFor methods need and which useWeaponSkinForStorageItem
 * uses when it is present. Methods return null, or return without effect, when a lookup or check
 * fails. Otherwise they return the skin, or a UseOrUnloadWeaponSkinResult naming the skins and
 * items that changed.
 */
package com.mimetia.dml.itemsnext.proc;

import com.mimetia.dml.equip.aggr.StorageId;
import com.mimetia.dml.itemsnext.aggr.PlayersStorageItem;
import com.mimetia.dml.itemsnext.aggr.PlayersStorageItemWeaponSkinUseUpdater;
import com.mimetia.dml.itemsnext.aggr.SkinId;
import com.mimetia.dml.itemsnext.aggr.Weapon;
import com.mimetia.dml.itemsnext.aggr.WeaponId;
import com.mimetia.dml.itemsnext.aggr.WeaponSkin;
import com.mimetia.dml.itemsnext.aggr.WeaponSkinArchive;
import com.mimetia.dml.itemsnext.aggr.WeaponSkinPlayerGainUpdater;
import com.mimetia.dml.itemsnext.aggr.WeaponSkinPlayersStorageItemUseUpdater;
import com.mimetia.dml.itemsnext.aggr.WeaponStorageItemGenerator;
import com.mimetia.dml.itemsnext.repo.PlayersStorageItemRepository;
import com.mimetia.dml.itemsnext.repo.PlayersStorageItemWeaponSkinUseUpdaterRepository;
import com.mimetia.dml.itemsnext.repo.WeaponRepository;
import com.mimetia.dml.itemsnext.repo.WeaponSkinArchiveRepository;
import com.mimetia.dml.itemsnext.repo.WeaponSkinIdGeneratorRepository;
import com.mimetia.dml.itemsnext.repo.WeaponSkinPlayerGainUpdaterRepository;
import com.mimetia.dml.itemsnext.repo.WeaponSkinPlayersStorageItemUseUpdaterRepository;
import com.mimetia.dml.itemsnext.repo.WeaponSkinRepository;
import com.mimetia.dml.itemsnext.repo.WeaponStorageItemGeneratorRepository;
import com.mimetia.dml.next.id.IdGenerator;

public class WeaponSkinProcesses {

	/**
	 * The repositories are held with concrete type arguments, so the methods below can use them
	 * without casting again. init sets every repository field except the last one.
	 */
	private WeaponSkinArchiveRepository<WeaponSkinArchive<WeaponSkin<Weapon>>, Object> weaponSkinArchiveRepository;
	private WeaponSkinIdGeneratorRepository<IdGenerator<Object>> weaponSkinIdGeneratorRepository;
	private WeaponSkinRepository<WeaponSkin<Weapon>, Object> weaponSkinRepository;
	private PlayersStorageItemRepository<PlayersStorageItem, Object> playersStorageItemRepository;
	private WeaponStorageItemGeneratorRepository<WeaponStorageItemGenerator<Weapon, PlayersStorageItem>> weaponStorageItemGeneratorRepository;
	private WeaponRepository<Weapon, Object> weaponRepository;
	private WeaponSkinPlayerGainUpdaterRepository<WeaponSkinPlayerGainUpdater<WeaponSkin<Weapon>>> weaponSkinPlayerGainUpdaterRepository;
	private PlayersStorageItemWeaponSkinUseUpdaterRepository<PlayersStorageItemWeaponSkinUseUpdater<PlayersStorageItem, WeaponSkin<Weapon>>> playersStorageItemWeaponSkinUseUpdaterRepository;
	/**
	 * Stays null until extInitForUpdateSkinByStorageItem runs. updateSkinForUsedByStorageItem,
	 * takeOffSkinFromWeapon and updateSkinForTakeOffFromStorageItem dereference it directly, so
	 * that call must come before any of them.
	 */
	private WeaponSkinPlayersStorageItemUseUpdaterRepository<WeaponSkinPlayersStorageItemUseUpdater<WeaponSkin<Weapon>, PlayersStorageItem>> weaponSkinPlayersStorageItemUseUpdaterRepository;

	/**
	 * Casts each wildcard repository to the concrete types used in this class. The casts are
	 * unchecked, so a repository holding the wrong element type is not detected here. Returns this
	 * so extInitForUpdateSkinByStorageItem can be chained after it.
	 */
	public WeaponSkinProcesses init(
			final WeaponSkinArchiveRepository<?, ?> weaponSkinArchiveRepository,
			final WeaponSkinIdGeneratorRepository<?> weaponSkinIdGeneratorRepository,
			final PlayersStorageItemRepository<?, ?> playersStorageItemRepository,
			final WeaponRepository<?, ?> weaponRepository, final WeaponSkinRepository<?, ?> weaponSkinRepository,
			final WeaponStorageItemGeneratorRepository<?> weaponStorageItemGeneratorRepository,
			final WeaponSkinPlayerGainUpdaterRepository<?> weaponSkinPlayerGainUpdaterRepository,
			final PlayersStorageItemWeaponSkinUseUpdaterRepository<?> playersStorageItemWeaponSkinUseUpdaterRepository) {

		this.weaponSkinArchiveRepository = (WeaponSkinArchiveRepository<WeaponSkinArchive<WeaponSkin<Weapon>>, Object>) weaponSkinArchiveRepository;
		this.weaponSkinIdGeneratorRepository = (WeaponSkinIdGeneratorRepository<IdGenerator<Object>>) weaponSkinIdGeneratorRepository;
		this.weaponSkinRepository = (WeaponSkinRepository<WeaponSkin<Weapon>, Object>) weaponSkinRepository;
		this.weaponStorageItemGeneratorRepository = (WeaponStorageItemGeneratorRepository<WeaponStorageItemGenerator<Weapon, PlayersStorageItem>>) weaponStorageItemGeneratorRepository;
		this.playersStorageItemRepository = (PlayersStorageItemRepository<PlayersStorageItem, Object>) playersStorageItemRepository;
		this.weaponRepository = (WeaponRepository<Weapon, Object>) weaponRepository;
		this.weaponSkinPlayerGainUpdaterRepository = (WeaponSkinPlayerGainUpdaterRepository<WeaponSkinPlayerGainUpdater<WeaponSkin<Weapon>>>) weaponSkinPlayerGainUpdaterRepository;
		this.playersStorageItemWeaponSkinUseUpdaterRepository = (PlayersStorageItemWeaponSkinUseUpdaterRepository<PlayersStorageItemWeaponSkinUseUpdater<PlayersStorageItem, WeaponSkin<Weapon>>>) playersStorageItemWeaponSkinUseUpdaterRepository;

		return this;
	}

	/**
	 * Optional second setup step after init. Without it, useWeaponSkinForStorageItem skips the
	 * check for a skin still worn on another item.
	 */
	public WeaponSkinProcesses extInitForUpdateSkinByStorageItem(
			final WeaponSkinPlayersStorageItemUseUpdaterRepository<?> weaponSkinPlayersStorageItemUseUpdaterRepository) {

		this.weaponSkinPlayersStorageItemUseUpdaterRepository = (WeaponSkinPlayersStorageItemUseUpdaterRepository<WeaponSkinPlayersStorageItemUseUpdater<WeaponSkin<Weapon>, PlayersStorageItem>>) weaponSkinPlayersStorageItemUseUpdaterRepository;
		
		return this;
	}

	/**
	 * The id is set before putToRepository, which receives only the archive, so the stored archive
	 * already carries the id.
	 */
	public <T extends WeaponSkinArchive<?>> void createWeaponSkinArchive(final int id, final T weaponSkinArchive) {
		weaponSkinArchive.setId(id);
		weaponSkinArchiveRepository.putToRepository((WeaponSkinArchive<WeaponSkin<Weapon>>) weaponSkinArchive);
	}

	/**
	 * Returns null when no archive exists for weaponSkinArchiveId. Otherwise the archive builds
	 * the skin from skinProperties, which are passed on unchanged. The skin then gets a fresh id,
	 * the gain updater records memberId as its owner, and only then is the skin stored. The result
	 * is cast unchecked to the caller's T.
	 */
	public <T extends WeaponSkin<?>> T createWeaponSkinForPlayer(final int weaponSkinArchiveId, final Long memberId,
			final Object... skinProperties) {
		final WeaponSkinArchive<WeaponSkin<Weapon>> weaponSkinArchive = weaponSkinArchiveRepository
				.copyFromRepository(weaponSkinArchiveId);
		if (weaponSkinArchive == null) {
			return null;
		}
		final WeaponSkin weaponSkin = weaponSkinArchive.createWeaponSkin(skinProperties);
		// Set before putToRepository, which receives only the skin, so the stored skin already
		// holds its generated id.
		weaponSkin.setSkinId((long) weaponSkinIdGeneratorRepository.takeFromRepository().generateId());

		WeaponSkinPlayerGainUpdater<WeaponSkin<Weapon>> updr = weaponSkinPlayerGainUpdaterRepository
				.copyFromRepository();
		updr.updateByPlayerGain(weaponSkin, memberId);
		weaponSkinRepository.putToRepository(weaponSkin);

		return (T) weaponSkin;
	}

	/**
	 * Finds the weapon through the item in the member's slot, then changes its archive id through
	 * changeWeaponArchiveIdForFusion. An empty slot returns without any change.
	 */
	public void changeWeaponArchiveId(final Long memberId, final long slotId, final int archiveId) {
		final PlayersStorageItem item = playersStorageItemRepository.copyFromRepository(new StorageId(memberId, slotId));
		if (item == null) {
			return;
		}

		WeaponStorageItemGenerator<Weapon, PlayersStorageItem> weaponStorageItemGenerator = weaponStorageItemGeneratorRepository
				.copyFromRepository();
		// The item exposes only its slot and member, so the generator repository is what maps it
		// back to a weapon id.
		final long weaponId = weaponStorageItemGenerator.getWeaponId(item);

		weaponRepository.changeWeaponArchiveIdForFusion(new WeaponId(memberId, weaponId), archiveId);
	}

	/**
	 * Returns null if any check fails: empty slot, slot or skin owned by another member, missing
	 * skin, weapon archive not allowed by the skin archive, or the skin already worn on this item.
	 * Otherwise a worn skin is taken off before the new one is put on, as is the new one from any
	 * other item that wears it.
	 */
	public <S extends WeaponSkin<?>, I extends PlayersStorageItem> UseOrUnloadWeaponSkinResult<S, I> useWeaponSkinForStorageItem(
			final Long memberId, final long slotId, final long skinId) {
		// 背包里是否有物品
		final PlayersStorageItem item = playersStorageItemRepository
				.takeFromRepository(new StorageId(memberId, slotId));
		if (item == null) {
			return null;
		}
		// 背包物品是否属于自己
		if (!item.getMemberId().equals(memberId)) {
			// Both values are Long objects, so equals compares their values where == would compare
			// references.
			return null;
		}

		WeaponStorageItemGenerator<Weapon, PlayersStorageItem> weaponStorageItemGenerator = weaponStorageItemGeneratorRepository
				.copyFromRepository();
		final long weaponId = weaponStorageItemGenerator.getWeaponId(item);
		
		// 获取武器
		Weapon weapon = weaponRepository.copyFromRepository(new WeaponId(memberId, weaponId));
		// 档案编号 11850 的武器先改为 11852 再重新读取
		if (11850 == weapon.getArchiveId()) {
			weaponRepository.changeWeaponArchiveId(new WeaponId(memberId, weaponId), 11852);

			// Reading the weapon again means the weaponArchiveId taken below comes from the
			// repository after the change, not from the object fetched before it.
			weapon = weaponRepository.copyFromRepository(new WeaponId(memberId, weaponId));
		}

		final int weaponArchiveId = weapon.getArchiveId();

		// 外形是否存在
		WeaponSkin<Weapon> weaponSkin = weaponSkinRepository
				.takeFromRepository(new SkinId(memberId, skinId));
		if (weaponSkin == null) {
			return null;
		}
		// 外形是否属于自己
		WeaponSkinPlayerGainUpdater<WeaponSkin<Weapon>> pgupdr = weaponSkinPlayerGainUpdaterRepository
				.copyFromRepository();
		// memberId is the receiver here, so it must be non-null. A skin whose recorded owner is
		// null fails this check and the method returns null.
		if (!memberId.equals(pgupdr.getMemberId(weaponSkin))) {
			return null;
		}
		// 武器外形和装备武器编号是否匹配
		WeaponSkinArchive<WeaponSkin<Weapon>> weaponSkinArchive = weaponSkinArchiveRepository
				.copyFromRepository(weaponSkin.getArchiveId());
		// The list holds Integer values and contains autoboxes the int, so the match is by value.
		// Example: with weapon archive ids [101, 102], a weapon of archive 102 passes, while 103
		// returns null.
		if (!weaponSkinArchive.getWeaponArchiveIds().contains(weaponArchiveId)) {
			return null;
		}

		// Fields left unset stay null. skinTakeOff is filled only when another skin was worn, and
		// storageItemTakeOff only when the new skin sat on a different slot.
		UseOrUnloadWeaponSkinResult<S, I> rslt = new UseOrUnloadWeaponSkinResult<>();

		PlayersStorageItemWeaponSkinUseUpdater<PlayersStorageItem, WeaponSkin<Weapon>> iupdr = playersStorageItemWeaponSkinUseUpdaterRepository
				.copyFromRepository();
		// 已使用了外形
		final Long existsSkinId = iupdr.getSkinId(item);
		// A null id skips the take-off step entirely.
		if (existsSkinId != null) {
			if (existsSkinId.equals(skinId)) {
				return null;
			}

			// 卸载已使用的外形
			final WeaponSkin existsWeaponSkin = weaponSkinRepository
					.takeFromRepository(new SkinId(memberId, existsSkinId));
			// Only the old skin is updated here. The item's own skin reference is replaced later
			// by updateByPutOn, not cleared through updateByTakeOff.
			existsWeaponSkin.updateByTakeOffFromWeapon();

			rslt.setSkinTakeOff(existsWeaponSkin);
		}

		// A skin still worn on another item is taken off that item first; the skin-to-slot link
		// is known only after extInitForUpdateSkinByStorageItem.
		if (weaponSkinPlayersStorageItemUseUpdaterRepository != null) {
			final Long usedSlotId = weaponSkinPlayersStorageItemUseUpdaterRepository.copyFromRepository().getSlotId(weaponSkin);
			// Comparing the Long usedSlotId with the primitive slotId unboxes it, so != compares
			// values. A skin already linked to this same slot skips this branch.
			if (usedSlotId != null && usedSlotId != slotId) {
				final PlayersStorageItem usedItem = playersStorageItemRepository
						.takeFromRepository(new StorageId(memberId, usedSlotId));
				// Example: the skin is worn in slot 7 and requested for slot 3. The item in slot 7
				// has the skin taken off and is reported as storageItemTakeOff, while the slot 3
				// item becomes storageItem.
				iupdr.updateByTakeOff(usedItem, weaponSkin);
				rslt.setStorageItemTakeOff(usedItem);
			}
		}

		// 使用外形
		weaponSkin.updateByPutOnToWeapon(weapon);
		// The skin-to-slot link is not written in this method; updateSkinForUsedByStorageItem
		// writes it.
		rslt.setSkinPutOn(weaponSkin);

		// 背包物品使用外形
		iupdr.updateByPutOn(item, weaponSkin);

		rslt.setStorageItem(item);
		return rslt;
	}

	/**
	 * Writes the skin-to-item link that getSlotId reads in useWeaponSkinForStorageItem and
	 * takeOffSkinFromWeapon. In this class, only this method calls the skin-side updateByPutOn.
	 * Returns the same skin it was given.
	 */
	public <S extends WeaponSkin<?>, I extends PlayersStorageItem> S updateSkinForUsedByStorageItem(final S skin,
			final I item) {
		WeaponSkinPlayersStorageItemUseUpdater<WeaponSkin<Weapon>, PlayersStorageItem> updr = weaponSkinPlayersStorageItemUseUpdaterRepository
				.copyFromRepository();
		updr.updateByPutOn((WeaponSkin<Weapon>) skin, item);
		return skin;
	}

	/**
	 * The arguments come in the order skinId then memberId, the reverse of
	 * useWeaponSkinForStorageItem. Returns null only when the skin is missing. Otherwise it finds
	 * the wearing item through the skin's slot id, takes the skin off that item and then off the
	 * weapon, and reports the skin as skinTakeOff and the item as storageItem.
	 */
	public <S extends WeaponSkin<?>, I extends PlayersStorageItem> UseOrUnloadWeaponSkinResult<S, I> takeOffSkinFromWeapon(
			final long skinId, final Long memberId) {

		WeaponSkin<Weapon> skin = weaponSkinRepository
				.takeFromRepository(new SkinId(memberId, skinId));
		if (skin == null) {
			return null;
		}

		WeaponSkinPlayersStorageItemUseUpdater<WeaponSkin<Weapon>, PlayersStorageItem> updr = weaponSkinPlayersStorageItemUseUpdaterRepository
				.copyFromRepository();
		// The slot comes from the skin side rather than from a caller argument, so the item
		// affected is the one the skin's link names.
		final Long slotId = updr.getSlotId(skin);

		PlayersStorageItem item = playersStorageItemRepository
				.takeFromRepository(new StorageId(memberId, slotId));

		PlayersStorageItemWeaponSkinUseUpdater<PlayersStorageItem, WeaponSkin<Weapon>> iupdr = playersStorageItemWeaponSkinUseUpdaterRepository
				.copyFromRepository();
		// Both the item and the skin are updated here. In useWeaponSkinForStorageItem, a replaced
		// skin gets only its own updateByTakeOffFromWeapon.
		iupdr.updateByTakeOff(item, skin);

		skin.updateByTakeOffFromWeapon();

		UseOrUnloadWeaponSkinResult<S, I> rslt = new UseOrUnloadWeaponSkinResult<>();
		rslt.setSkinTakeOff(skin);
		rslt.setStorageItem(item);

		return rslt;
	}

	/**
	 * Calls the skin-side updateByTakeOff, the counterpart of the updateByPutOn call in
	 * updateSkinForUsedByStorageItem. Returns the same skin it was given.
	 */
	public <S extends WeaponSkin<?>, I extends PlayersStorageItem> S updateSkinForTakeOffFromStorageItem(final S skin) {
		WeaponSkinPlayersStorageItemUseUpdater<WeaponSkin<Weapon>, PlayersStorageItem> updr = weaponSkinPlayersStorageItemUseUpdaterRepository
				.copyFromRepository();
		updr.updateByTakeOff((WeaponSkin<Weapon>) skin);
		return skin;
	}
}
