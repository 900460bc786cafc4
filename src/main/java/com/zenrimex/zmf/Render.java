package com.zenrimex.zmf;

import java.nio.ByteBuffer;

/**
 * 视频显示模块，用于显示视频源接收到的图像数据。
 */
public interface Render {
    /**
     * 图像数据回调。
     */
    public interface Callback
    {
        /**
         * 用于接收来自视频源的当帧图像否处理由回调函数决定，返回false则表示图像数据不经过视频显示模块处理。
         * 图像数据的宽度、高度以及旋转角度允许在回调函数中改变。
         *
         * @param from 视频来源
         * @param width 帧宽度指针，表示来自视频源的数据的宽度。
         * @param height 帧高度指针，表示来自视频源的数据的高度。
         * @param orient 帧旋转角度指针，表示来自视频源的数据的旋转角度。
         * @param pixel 像素格式。
         * @param ts 时间参数，用于对齐音频数据
         * @param buf 数据缓冲区指针，表示了来自视频源的原始图像数据。
         *
         * @return 如果回调函数对图像数据有更改，返回true；否则返回false，表示图像数据未改变。
         */
        boolean onFrame(String from, int width, int height, int orient, int pixel, int ts, ByteBuffer buf);
    }

    /**
     * 获取渲染状态。
     *
     * @return 是否渲染
     */
    boolean isActive();

    /**
     * 添加一个视图，并按给定方案显示视频数据。
     *
     * @param to 视图ID，由视图对象自动分配。
     * @param source 视频源类型，如果是远程视频，必须先调用“<code>videoRenderReplace</code>”。
     * @param mirror 显示的镜像方案。
     * @see <code>videoRenderReplace</code>
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderAdd(String to, int source, int mirror);

    /**
     * 设置指定视图的镜像方案。
     */
    int videoRenderMirror(String id, int mirror);

    /**
     * 移动视图，改变后的左上角、宽度和高度相对值范围为[0 - 10000]和整屏幕范围相匹配，
     * 例如：整屏效果为[0,0,10000,10000]、左侧半屏为[0,0,5000,10000]。
     *
     * @param id 视图ID。
     * @param x 横坐标偏移量范围为[0 - 10000]。
     * @param y 纵坐标偏移量范围为[0 - 10000]。
     * @param w 宽度范围为[0 - 10000]。
     * @param h 高度范围为[0 - 10000]。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderMove(String id, float x, float y, float w, float h);

    /**
     * 删除一个指定的视图，对应的视频数据也被删除。
     *
     * @param id 视图ID。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderRemove(String id);

    /**
     * 删除全部的视图，与视图相关联的视图数据也被删除，但视图的窗口句柄不被销毁。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderRemoveAll();

    /**
     * 替换一个视图正在播放的视频源，调用“<code>videoRenderStart</code>”开始
     * 显示视频数据，替换新视频完成后，旧视频被停止显示，但并不被删除。
     *
     * @param id 视图ID。
     * @param source 新视频显示的视频源。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderReplace(String id, String source);

    /**
     * 更新显示方向，一般由界面显示逻辑适配。
     *
     * @param orit 显示方向。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderSetOrient(int orit);

    /**
     * 判断是否存在指定视图。
     *
     * @param id 视图ID。
     *
     * @return 存在返回true。
     */
    boolean has(String id);

    /**
     * 开始全部的视图，显示视频数据。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderStart();

    /**
     * 停止全部的视图，不显示视频数据，但是视图数据并没有销毁。
     *
     * @return 无顶层错误返回零。
     */
    int videoRenderStop();
}
