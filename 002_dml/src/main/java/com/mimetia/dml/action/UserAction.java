/*
 * Records one action by one member: its type, its content and a long time value, plus an optional
 * template id, mode and weapon set after construction. The member and type pair becomes a
 * UserIdActionTypeIdentity key, which the hint and checkpoint classes in this package also
 * produce.
 */
package com.mimetia.dml.action;

public class UserAction
{
	private Long memberId;
	private UserActionType type;
	private UserActionContent content;
	/**
	 * A second content used when checking completed tasks. It is set only through its setter and
	 * stays null otherwise.
	 */
	private UserActionContent contentForCheckCompletedTask;
	private long time;
	/**
	 * Stays 0 until setTplId is called.
	 */
	private int tplId;
	
	private Integer modeId; // 在哪个模式下完成
	
	private String weaponId; // 使用什么武器完成

	public UserAction(Long memberId, UserActionType type, UserActionContent content, long time)
	{
		this.memberId = memberId;
		this.type = type;
		this.content = content;
		this.time = time;
	}

	public UserIdActionTypeIdentity toUserIdActionTypeIdentity()
	{
		return new UserIdActionTypeIdentity(this.memberId, this.type);
	}

	public Long getMemberId()
	{
		return memberId;
	}

	public UserActionType getType()
	{
		return type;
	}

	public UserActionContent getContent()
	{
		return content;
	}

	public long getTime()
	{
		return time;
	}

	public int getTplId()
	{
		return tplId;
	}

	public void setTplId(int tplId)
	{
		this.tplId = tplId;
	}

	public Integer getModeId()
	{
		return modeId;
	}

	public void setModeId(Integer modeId)
	{
		this.modeId = modeId;
	}

	public String getWeaponId()
	{
		return weaponId;
	}

	public void setWeaponId(String weaponId)
	{
		this.weaponId = weaponId;
	}

	public UserActionContent getContentForCheckCompletedTask()
	{
		return contentForCheckCompletedTask;
	}

	public void setContentForCheckCompletedTask(UserActionContent contentForCheckCompletedTask)
	{
		this.contentForCheckCompletedTask = contentForCheckCompletedTask;
	}
}
