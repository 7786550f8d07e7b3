/*
 * Plays short notification sounds through a single shared instance that holds at most one
 * MediaPlayer. startPlay stops any current player, then prepares a new one asynchronously and
 * starts it once it is ready. Completion when not looping, playback errors and setup exceptions
 * all release the player through stopPlay.
 */
package com.lorlador.kuaixiushifu.util.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * 提示音播放：同一时间只播放一个声音，新的播放会停止上一个
 */
class AudioPlayManager private constructor() {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * @param uri 音频地址，如 android.resource://包名/raw/文件名
     * @param isLoop 是否循环播放
     * @param listener 播放完成回调（循环播放时不会回调）
     */
    fun startPlay(context: Context?, uri: Uri, isLoop: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        if (context == null) {
            return
        }
        // Stopping first keeps only one sound alive. mediaPlayer is set before setup so that a
        // failure below can still release this player.
        stopPlay()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(context.applicationContext, uri)
            player.isLooping = isLoop
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener {
                listener?.onCompletion(it)
                if (!isLoop) {
                    stopPlay()
                }
            }
            player.setOnErrorListener { _, _, _ ->
                stopPlay()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            // 音频不存在或无法播放时不影响业务
            stopPlay()
        }
    }

    fun stopPlay() {
        val player = mediaPlayer ?: return
        // Clearing the field before release means a second stopPlay call returns early instead of
        // releasing the same player twice.
        mediaPlayer = null
        try {
            player.release()
        } catch (e: Exception) {
        }
    }

    companion object {
        private val manager by lazy { AudioPlayManager() }

        @JvmStatic
        fun getInstance(): AudioPlayManager = manager
    }
}
