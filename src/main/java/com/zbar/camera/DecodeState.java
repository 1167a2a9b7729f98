package com.zbar.camera;

/**
 * PREVIEW: a frame or focus pass is pending; SUCCESS: idle after a result; DONE: stopped.
 */
enum DecodeState {

	/**
	 * 预览中状态
	 */
	PREVIEW,

	/**
	 * 已经成功
	 */
	SUCCESS,

	/**
	 * 完成
	 */
	DONE
}
