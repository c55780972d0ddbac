/*
 * Lets the user pick one video from the gallery or record one with the camera, then turns each
 * returned path into a LocalMedia with its duration and a cover image saved from one frame. Each
 * entry point sets the shared isListener flag, and the listener overloads also store the callback,
 * before the picker or camera opens. When results come back, onResult reads that flag and either
 * posts a ChatVideoEvent to EventBus or calls the stored listener. Because the flag and listener
 * are shared companion state, a later call changes where the result of an earlier, still-open
 * selection goes.
 */
package com.lanlanix.youtan.common.utils

import android.app.Activity
import android.graphics.Color
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Glide
import com.devil.library.media.MediaSelectorManager
import com.devil.library.media.enumtype.DVCameraType
import com.devil.library.media.enumtype.DVMediaType
import com.devil.library.media.listener.OnSelectMediaListener
import com.luck.picture.lib.entity.LocalMedia
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.common.share.ThreadManager
import com.lanlanix.youtan.home.event.ChatVideoEvent
import com.lanlanix.youtan.utils.FileUtil
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Date

class MediaSelectorUtil {
    companion object {
        /**
         * Set only by the listener overloads and read in onResult when isListener is 1, so reading
         * it before any such call throws because it is lateinit.
         */
        lateinit var selectorResultLiener: SelectorResultLiener
        // 0: 结果通过 EventBus 发送, 1: 结果回调给 selectorResultLiener
        var isListener: Int = 0


        /**
         * Sends the result to the given listener; Glide's caches are cleared before the gallery
         * opens.
         */
        fun selectSingle(activity: Activity, selectorResultLiener: SelectorResultLiener) {
            this.selectorResultLiener = selectorResultLiener
            isListener = 1
            // Glide needs clearMemory on the main thread and clearDiskCache off it, which is why
            // the work is split between this thread and a new one.
            Glide.get(activity).clearMemory()
            Thread(Runnable {
                Glide.get(activity)!!.clearDiskCache()
                // The picker is opened only after the disk cache is cleared, back on the UI
                // thread.
                activity.runOnUiThread {
                    chooseMedias(activity)
                }
            }).start()
        }

        /**
         * Same gallery flow, but the result is posted to EventBus; Glide is reached through the
         * application context instead of the activity.
         */
        fun selectSingle(activity: Activity) {
            isListener = 0
            Glide.get(MiChatApplication.getContext()).clearMemory()
            Thread(Runnable {
                Glide.get(MiChatApplication.getContext())!!.clearDiskCache()
                ThreadManager.runOnUiThread {
                    chooseMedias(activity)
                }
            }).start()
        }

        /**
         * Shows videos only, allows at most one selection with preview, and hands the chosen paths
         * to onResult.
         */
        private fun chooseMedias(activity: Activity) {
            MediaSelectorManager
                .openSelectMediaWithConfig(
                    activity, MediaSelectorManager.getDefaultListConfigBuilder()
                        .listSpanCount(4)//最终图片展示的列数
                        .sureBtnTextColor(Color.WHITE)//完成按钮的文字颜色
                        .statusBarColor(Color.parseColor("#3F51B5"))
                        .titleBgColor(Color.parseColor("#3F51B5"))
                        .mediaType(DVMediaType.VIDEO)
                        .maxNum(1)//最多可以多少个
                        .quickLoadVideoThumb(false)
                        .hasPreview(true)
                        .build(), OnSelectMediaListener { li_path ->
                        onResult(li_path, activity)
                    })
        }

        /**
         * Camera configuration is the same as in the other overload; only the way the result is
         * delivered differs.
         */
        fun selectFromCamara(activity: Activity, selectorResultLiener: SelectorResultLiener) {
            this.selectorResultLiener = selectorResultLiener
            isListener = 1
            MediaSelectorManager
                .openCameraWithConfig(
                    activity, MediaSelectorManager.getDefaultCameraConfigBuilder()
                        .cameraType(DVCameraType.BEAUTY)
                        .needCrop(true)//是否需要裁剪
                        .cropSize(1, 1, 200, 200)//裁剪的时候设置的比例和裁剪的输出尺寸
                        .mediaType(DVMediaType.VIDEO)
                        .maxDuration(60 * 1)
                        .flashLightEnable(true)
                        .build(), OnSelectMediaListener { li_path ->
                        onResult(li_path, activity)
                    }
                )

        }

        fun selectFromCamara(activity: Activity) {
            isListener = 0
            MediaSelectorManager
                .openCameraWithConfig(
                    activity, MediaSelectorManager.getDefaultCameraConfigBuilder()
                        .cameraType(DVCameraType.BEAUTY)
                        .needCrop(true)//是否需要裁剪
                        .cropSize(1, 1, 200, 200)//裁剪的时候设置的比例和裁剪的输出尺寸
                        .mediaType(DVMediaType.VIDEO)
                        .maxDuration(60 * 1)
                        .flashLightEnable(true)
                        .build(), OnSelectMediaListener { li_path ->
                        onResult(li_path, activity)
                    }
                )

        }

        /**
         * For example, one path with duration metadata "15000" gives a LocalMedia with duration
         * 15000L and a cover file named from the current milliseconds plus "phy", such as
         * "1234phy".
         */
        private fun onResult(
            path: List<String>,
            activity: Activity
        ) {
            //声明一个集合，在后面的代码中会用到
            val datas: ArrayList<LocalMedia> = ArrayList()

            //遍历所有选中的路径
            for (i in path.indices) {
                var mmr = MediaMetadataRetriever()
                mmr.setDataSource(File(path[i]).absolutePath)

                val duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)  //视频总长
                val frameAtTime = mmr.getFrameAtTime()//获取一帧图片作为封面
                //创建一个LocalMedia，并且添加进数据源datas
                val localMedia = LocalMedia()
                localMedia.path = path[i]
                // If the duration metadata is missing, the entry keeps only its path, with no
                // duration or cover.
                if (duration != null) {
                    // toLong throws if the metadata is not a plain number.
                    localMedia.duration = duration!!.toLong()
                    // 修改localMedia.coverPath为封面
                    val file = FileUtil.bitmap2File(frameAtTime, "${Date().time}phy")
                    // The !! throws if bitmap2File returns null.
                    localMedia.coverPath = file!!.absolutePath
                }

                datas.add(localMedia)
            }

            // The destination depends on whichever entry point ran last.
            if (isListener == 0) {
                EventBus.getDefault().post(ChatVideoEvent(datas))
            } else {
                selectorResultLiener.selectorResult(datas)
            }
        }


        /**
         * Receives the whole list, which is empty if the picker returns no paths.
         */
        interface SelectorResultLiener {
            fun selectorResult(medias: ArrayList<LocalMedia>)

        }

    }
}
