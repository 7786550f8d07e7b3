/*
 * Runs a countdown flow in the given scope and returns its Job, which the caller can cancel.
 * flowOn sits below the loop and all three callbacks, so it moves all of them onto the main
 * thread.
 */
package com.lorlador.kuaixiushifu.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun countDownCoroutine(
    duration:Int,
    interval:Int=1,
    scope:CoroutineScope,
    onTick:(Int)->Unit,
    onStart:((Int)->Unit)?=null,
    onEnd:(()->Unit)?=null
):Job{
    if (duration <= 0 || interval <= 0){
        throw java.lang.IllegalArgumentException("duration or interval can not less than zero")
    }
     return flow {
        // Each value is emitted after waiting interval seconds. With duration 3 and interval 1 it
        // emits 3, 2, 1, 0 at one to four seconds. With duration 5 and interval 2 it emits 5, 3,
        // 1.
        for (i in duration downTo 0 step interval){
            delay((interval * 1000).toLong())
            emit(i)
        }
    }.onEach { time ->
        onTick(time)
    }.onStart {
        onStart?.invoke(duration)
    }.onCompletion {
        // A null cause means normal completion, so cancelling the Job skips onEnd.
        if (it == null){
            onEnd?.invoke()
        }
    }.flowOn(Dispatchers.Main).launchIn(scope)
}
