// Stands in for the Baidu location SDK's options (com.baidu.location.LocationClientOption).
package com.baidu.location;

/**
 * Only stores values; the SDK also offers getters such as getCoorType.
 */
public class LocationClientOption {

	boolean openGps;
	String coorType;
	boolean ignoreKillProcess;
	boolean needAddress;
	boolean needDeviceDirect;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}
}
