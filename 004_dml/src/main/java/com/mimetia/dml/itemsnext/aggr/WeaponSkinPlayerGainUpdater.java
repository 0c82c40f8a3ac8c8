/*
 * Records which member gained a skin, and reads that owner back.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface WeaponSkinPlayerGainUpdater<E extends WeaponSkin<?>> {
	void updateByPlayerGain(E skin, Long memberId);

	Long getMemberId(E skin);
}
