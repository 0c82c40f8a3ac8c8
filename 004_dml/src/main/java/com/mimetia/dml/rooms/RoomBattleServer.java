/*
 * Holds the connection details of a battle server: its id, IP and port, a TCP proxy domain with a
 * client port, and a battle type string. All fields are set in the constructor and only read after
 * that.
 */
package com.mimetia.dml.rooms;

public class RoomBattleServer {

	private String battleServerId;
	private String battleServerIP;
	private int		battleServerPort;
	private String battleTcpProxyDomain;
	private int		battleTcpClientPort;
	private String battleType;
	
	/**
	 * Two String and int pairs of the same types sit next to each other, so arguments passed in
	 * the wrong order still compile.
	 */
	public RoomBattleServer(String battleServerId, String battleServerIP,
			int battleServerPort, String battleTcpProxyDomain, int battleTcpClientPort, String battleType) {
		super();
		this.battleServerId = battleServerId;
		this.battleServerIP = battleServerIP;
		this.battleServerPort = battleServerPort;
		this.battleTcpProxyDomain = battleTcpProxyDomain;
		this.battleTcpClientPort = battleTcpClientPort;
		this.battleType = battleType;
	}

	public String getBattleServerId() {
		return battleServerId;
	}

	public String getBattleServerIP() {
		return battleServerIP;
	}

	public int getBattleServerPort() {
		return battleServerPort;
	}

	public String getBattleTcpProxyDomain() {
		return battleTcpProxyDomain;
	}

	public int getBattleTcpClientPort() {
		return battleTcpClientPort;
	}

	public String getBattleType() {
		return battleType;
	}
	
}
