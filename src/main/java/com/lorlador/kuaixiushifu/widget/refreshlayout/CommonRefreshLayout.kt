/*
 * Combines a RecyclerView, a MultiStateView overlay and two spinner indicators into a list with
 * pull-to-refresh and load-more. Pull gestures are detected in onInterceptTouchEvent and tracked
 * in onTouchEvent through the shared downY, pulling and pullDistance fields. Releasing past the
 * trigger calls startRefresh, and scrolling to the bottom calls startLoadMore. The refreshing and
 * loadingMore flags block new pulls and new load-more requests until the caller ends them with
 * finishLoad. State-page calls go to the current MultiStateView, which is the built-in one unless
 * setMultiView replaced it.
 */
package com.lorlador.kuaixiushifu.widget.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.widget.MultiStateView
import com.lorlador.kuaixiushifu.widget.refreshlayout.internal.ProgressDrawable

/**
 * 通用刷新列表：RecyclerView + 下拉刷新 + 滑到底部加载更多 + 状态页（MultiStateView）。
 * 下拉超过触发距离松手即刷新，数据返回后调用 finishLoad() 结束刷新/加载状态。
 */
class CommonRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView = RecyclerView(context)

    private val innerStateView = MultiStateView(context)

    /**
     * 当前使用的状态页，可由 setMultiView 换成布局里的状态页
     */
    private var multiStateView: MultiStateView = innerStateView

    private val density = resources.displayMetrics.density
    private val indicatorSize = (28 * density).toInt()
    /**
     * Resting position of the refresh spinner below the top while refreshing, and the load-more
     * spinner's gap from the bottom.
     */
    private val refreshRestOffset = 12 * density
    /**
     * Compared with pullDistance, which is half the finger travel, so the finger must move 128dp
     * past the point where pulling started.
     */
    private val refreshTriggerDistance = 64 * density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val refreshDrawable = ProgressDrawable()
    private val loadMoreDrawable = ProgressDrawable()
    private val refreshIndicator = ImageView(context).apply {
        setImageDrawable(refreshDrawable)
        visibility = View.GONE
    }
    private val loadMoreIndicator = ImageView(context).apply {
        setImageDrawable(loadMoreDrawable)
        visibility = View.GONE
    }

    private var enableRefresh = true
    private var enableLoadMore = true
    /**
     * refreshing and loadingMore are set by startRefresh and startLoadMore and cleared only by
     * finishLoad; while either is set, neither operation can start.
     */
    private var refreshing = false
    private var loadingMore = false

    private var onRefreshListener: (() -> Unit)? = null
    private var onLoadMoreListener: (() -> Unit)? = null

    private var downY = 0f
    private var pulling = false
    private var pullDistance = 0f

    /**
     * 是否允许加载更多（还有下一页）
     */
    val isLoadMoreEnabled: Boolean
        get() = enableLoadMore

    var layoutManager: RecyclerView.LayoutManager?
        get() = recyclerView.layoutManager
        /**
         * The JvmName keeps this setter's JVM signature from clashing with the setLayoutManager
         * function below.
         */
        @JvmName("setRecyclerLayoutManager")
        set(value) {
            recyclerView.layoutManager = value
        }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Add order sets drawing order: the state page covers the list, and both spinners sit on
        // top of everything.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(innerStateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshIndicator, LayoutParams(indicatorSize, indicatorSize, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(
            loadMoreIndicator,
            LayoutParams(indicatorSize, indicatorSize, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                bottomMargin = refreshRestOffset.toInt()
            }
        )
        // Only scrolls toward the end count, so the zero-delta callback after a layout does not
        // load more; startLoadMore ignores repeats while a load is running.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 向上滑到底部时触发加载更多
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    startLoadMore()
                }
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        recyclerView.layoutManager = layoutManager
    }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decoration)
    }

    fun setBackColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    fun setEnableRefresh(enable: Boolean) {
        enableRefresh = enable
    }

    /**
     * Read only when a load-more is about to start; turning it off does not stop one that is
     * already running.
     */
    fun setEnableLoadMore(enable: Boolean) {
        enableLoadMore = enable
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        onRefreshListener = listener
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMoreListener = listener
    }

    /**
     * 结束刷新和加载更多
     */
    fun finishLoad() {
        refreshing = false
        loadingMore = false
        refreshDrawable.stop()
        loadMoreDrawable.stop()
        refreshIndicator.visibility = View.GONE
        loadMoreIndicator.visibility = View.GONE
    }

    /**
     * 0 内容，1 错误，2 空数据，3 加载中
     */
    fun setMultiStateView(state: Int) {
        multiStateView.viewState = state
    }

    /**
     * 改用布局中的状态页，内置状态页不再显示
     */
    fun setMultiView(view: MultiStateView) {
        if (view === multiStateView) {
            return
        }
        // The replacement takes over the current state, and the built-in page is set to content,
        // which makes it GONE.
        view.viewState = multiStateView.viewState
        innerStateView.viewState = MultiStateView.STATE_CONTENT
        // Icons and texts set earlier stay on the previous page, so call this before setErrorIcon
        // and the other setters.
        multiStateView = view
    }

    fun setErrorIcon(@DrawableRes resId: Int) {
        multiStateView.errorIcon = resId
    }

    fun setErrorText(@StringRes resId: Int) {
        multiStateView.errorText = resId
    }

    fun setEmptyIcon(@DrawableRes resId: Int) {
        multiStateView.emptyIcon = resId
    }

    fun setEmptyText(@StringRes resId: Int) {
        multiStateView.emptyText = resId
    }

    /**
     * Pulling is blocked while the view is disabled, while no listener is set, or while either
     * operation is running.
     */
    private fun canPullRefresh(): Boolean =
        isEnabled && enableRefresh && onRefreshListener != null && !refreshing && !loadingMore

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPullRefresh()) {
            pulling = false
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                // 列表已在顶部且向下拖动，开始下拉刷新
                if (!pulling && ev.y - downY > touchSlop && !recyclerView.canScrollVertically(-1)) {
                    pulling = true
                    // downY is reset to the current point, so pullDistance starts at 0 instead of
                    // jumping by the slop.
                    downY = ev.y
                    pullDistance = 0f
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pulling = false
        }
        // Returning true takes the rest of the gesture away from the RecyclerView and sends it to
        // onTouchEvent.
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                // Claims the gesture only when a pull could start, for touches that no child
                // consumed.
                return canPullRefresh()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!pulling) {
                    if (canPullRefresh() && event.y - downY > touchSlop) {
                        pulling = true
                        downY = event.y
                    } else {
                        return canPullRefresh()
                    }
                }
                // Example: a finger 200px below downY gives pullDistance 100; moving above downY
                // clamps it to 0.
                pullDistance = ((event.y - downY) / 2f).coerceAtLeast(0f)
                showPull(pullDistance)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pulling) {
                    pulling = false
                    // Only a release at or past the trigger refreshes; a cancel or a short pull
                    // just hides the spinner.
                    if (event.actionMasked == MotionEvent.ACTION_UP && pullDistance >= refreshTriggerDistance) {
                        startRefresh()
                    } else {
                        refreshIndicator.visibility = View.GONE
                    }
                }
            }
        }
        return true
    }

    private fun showPull(distance: Float) {
        refreshIndicator.visibility = View.VISIBLE
        // Example at density 2: distance 0 puts the 56px spinner at 0 - 56 + 24 = -32, mostly
        // above the top; at the 128px cap it sits at 96.
        val offset = distance.coerceAtMost(refreshTriggerDistance)
        refreshIndicator.translationY = offset - indicatorSize + refreshRestOffset
        // Rotation in degrees equals the pulled distance in pixels, so the spinner turns as the
        // finger moves.
        refreshIndicator.rotation = distance
    }

    private fun startRefresh() {
        refreshing = true
        refreshIndicator.visibility = View.VISIBLE
        refreshIndicator.translationY = refreshRestOffset
        refreshIndicator.rotation = 0f
        refreshDrawable.start()
        onRefreshListener?.invoke()
    }

    private fun startLoadMore() {
        // Without a load-more listener nothing starts, not even the spinner.
        val listener = onLoadMoreListener ?: return
        if (!enableLoadMore || loadingMore || refreshing) {
            return
        }
        loadingMore = true
        loadMoreIndicator.visibility = View.VISIBLE
        loadMoreDrawable.start()
        // 滚动回调可能处于布局过程中，延后请求数据
        post { listener() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshDrawable.stop()
        loadMoreDrawable.stop()
    }
}
