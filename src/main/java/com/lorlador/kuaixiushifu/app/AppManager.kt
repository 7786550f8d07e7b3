/*
 * Keeps a process-wide stack of live activities, newest on top, which callers push with add and
 * pop with remove or the finish helpers. Lookups read the top entry or the one below it, and the
 * finish helpers call finish() on matching entries.
 */
package com.lorlador.kuaixiushifu.app

import android.app.Activity
import java.util.Stack

object AppManager {

    private val activityStack = Stack<Activity>()

    fun add(activity: Activity) {
        activityStack.add(activity)
    }

    fun remove(activity: Activity?) {
        activityStack.remove(activity)
    }

    val currentActivity: Activity?
        @JvmName("currentActivity") get() = getCurrentActivity()

    fun getCurrentActivity(): Activity? {
        var activity: Activity? = null
        try {
            // lastElement throws on an empty stack; the catch turns that into a null result.
            activity = activityStack.lastElement()
        } catch (e: Exception) {

        }
        return activity
    }

    fun getPreActivity(): Activity? {
        val size = activityStack.size
        // For a stack of three, index 1 is the activity just under the top; with fewer than two
        // entries there is none and null is returned.
        val index = size - 2
        val isFirst = index < 0
        return if (isFirst) null else activityStack[index]
    }

    fun finishActivity() {
        activityStack.lastElement().let {
            it.finish()
        }
    }

    fun finishActivity(activity: Activity?) {
        activity?.let {
            activityStack.remove(it)
            it.finish()
        }
    }

    fun finishActivity(cls: Class<*>) {
        try {
            // Iterates a copy because finishActivity removes from the stack while the loop runs;
            // matching is by exact class, so subclasses of cls are not finished.
            activityStack.toList().forEach {
                if (it.javaClass == cls) {
                    finishActivity(it)
                }
            }
        } catch (e: Exception) {

        }

    }

    fun finishAllActivity() {
        try {
            activityStack.onEach {
                it.finish()
            }

            activityStack.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回指定的Activity
     */
    fun returnToActivity(cls: Class<*>) {
        // Each pass finishes and removes the top until the top is of cls or the stack is empty;
        // e.g. [A, B, C] with A finishes C, then B, and leaves A on top. If cls is absent, every
        // entry is finished.
        while (true) {
            if (activityStack.size == 0) {
                break
            }
            if (activityStack.peek().javaClass == cls) {
                break
            }
            finishActivity(activityStack.peek())
        }
    }

    fun isOpenActivity(cls: Class<*>): Boolean {
        activityStack.onEach {
            if (it.javaClass == cls)
                return true
        }
        return false
    }
}
