package com.bellavia

import android.view.Choreographer
import android.view.View
import com.bellavia.ordering.R
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Shared base with three construction modes: a pausable scheduled task executor, a key type
 * manager backed by primitive factories, and a metrics state holder bound to a view.
 *
 * The meaning of [handle], [registry] and [extra] depends on the constructor that was used.
 */
abstract class PrimitiveManagerBase : TaskExecutor {
    /**
     * Only the fields set by the active constructor hold meaningful values; calling a method meant
     * for another mode fails with a ClassCastException.
     */
    @JvmField
    val handle: Any?

    @JvmField
    val registry: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Task executor mode: [handle] is the executor, [registry] maps task ids to futures.
     */
    constructor() {
        // The executor comes from the subclass, so createExecutor runs before the subclass's own
        // fields are initialized and must not depend on them.
        handle = createExecutor()
        // Task ids map to futures so cancelTask can look a task up later; the map is concurrent
        // because scheduling and cancelling may happen on different threads.
        registry = ConcurrentHashMap<String, ScheduledFuture<*>>()
    }

    /**
     * Key type manager mode.
     *
     * @param factories factories that specify the classes of primitives this
     *     KeyTypeManager can produce; the first one gives the default primitive class
     */
    constructor(keyClass: Class<*>?, vararg factories: PrimitiveCreator) {
        handle = keyClass
        val primitives = HashMap<Class<*>?, PrimitiveCreator>()
        for (factory in factories) {
            val primitiveClass = factory.primitiveClass
            // Two factories for the same primitive class would make getPrimitive ambiguous, so
            // construction fails instead of letting the later factory win.
            if (primitives.containsKey(primitiveClass)) {
                throw IllegalArgumentException(
                    StringBuilders.appendCanonicalName(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
            }
            primitives[primitiveClass] = factory
        }
        // With no factories the default primitive class is Void, which no factory produces.
        extra = if (factories.size > 0) factories[0].primitiveClass else Void::class.java
        // The map is wrapped as read-only so the set of supported primitives is fixed after
        // construction.
        registry = Collections.unmodifiableMap(primitives)
    }

    /**
     * Metrics mode: keeps a weak reference to the view and shares one [DataHolder]
     * through a tag on the root view.
     */
    constructor(activity: ViewHost?, view: View) {
        // A weak reference keeps this holder from keeping a detached view alive.
        handle = WeakReference(view)
        Choreographer.getInstance()
        val rootView: View = view.rootView
        // All views under the same root share one DataHolder: the first view to arrive creates it
        // and stores it as the tag, and later views reuse it.
        var tag = rootView.getTag(R.id.metricsStateHolder)
        if (tag == null) {
            tag = DataHolder()
            rootView.setTag(R.id.metricsStateHolder, tag)
        }
        registry = tag as DataHolder
        val emitters = ArrayList<Any?>()
        extra = emitters
        ListObserver(emitters)
    }

    abstract fun createExecutor(): PausableExecutor

    open fun getFipsState(): FipsStatus? {
        // Defaults to not FIPS; subclasses override this when their algorithm qualifies.
        return FipsStatus.ALGORITHM_NOT_FIPS
    }

    abstract fun getKeyType(): String

    /**
     * Returns a primitive of the requested class for the given key.
     *
     * @throws IllegalArgumentException if no factory is registered for [primitiveClass]
     */
    @Throws(GeneralSecurityException::class)
    open fun getPrimitive(key: KeyMessage?, primitiveClass: Class<*>): Any? {
        // Only classes registered at construction are found; any other class yields null and the
        // exception below.
        val factory = (registry as Map<*, *>)[primitiveClass] as PrimitiveCreator?
        if (factory == null) {
            throw IllegalArgumentException(
                "Requested primitive class " + primitiveClass.canonicalName + " not supported."
            )
        }
        return factory.create(key)
    }

    abstract fun keyFactorySelection(): KeyDataFactory

    abstract fun getMaterialType(): MaterialKind

    @Throws(KeyParseException::class)
    abstract fun parseKey(data: KeyBytes): KeyMessage

    /**
     * Pauses the executor; scheduled tasks wait until [resume] is called.
     */
    override fun pause() {
        val executor = handle as PausableExecutor
        val lock = executor.lock
        // Taking the same lock that waiting tasks use makes the flag change visible to them.
        lock.lock()
        try {
            executor.paused = true
        } finally {
            lock.unlock()
        }
    }

    /**
     * Resumes a paused executor and wakes up waiting tasks.
     */
    override fun resume() {
        val executor = handle as PausableExecutor
        val lock = executor.lock
        lock.lock()
        try {
            executor.paused = false
            // signalAll wakes every task blocked on the condition, not just one; without it paused
            // tasks would keep waiting after the flag clears.
            executor.unpausedCondition.signalAll()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Schedules a task to run repeatedly, first after [duration] seconds and then every
     * [interval] seconds.
     *
     * @return the task id, or null if the executor is shut down
     * @throws IllegalArgumentException if [interval] is not positive
     */
    override fun scheduleRepeating(task: Task3?, duration: Long, interval: Long, errorHandler: ErrorHandler?): String? {
        Objects.requireNonNull(task)
        // scheduleWithFixedDelay rejects a non-positive delay, so the check fails early with the
        // same exception type.
        if (interval <= 0L) {
            throw IllegalArgumentException()
        }
        // A shut-down executor would reject the task, so the method returns null instead of
        // throwing.
        if (!(handle as PausableExecutorService).isShutdown) {
            // With a fixed delay, each run starts interval seconds after the previous run ends, so
            // slow runs push later runs back rather than overlapping. For example, duration 5 and
            // interval 60 gives a first run at 5 s and then a 60 s gap after each finish.
            val submittedTask: ScheduledFuture<*> = (handle as PausableExecutorService).scheduleWithFixedDelay(
                TaskRunnable(task, errorHandler),
                duration,
                interval,
                TimeUnit.SECONDS
            )
            // A random UUID gives callers an opaque id that is unique among tasks.
            val taskId: String = UUID.randomUUID().toString()
            (registry as ConcurrentHashMap<String, ScheduledFuture<*>>)[taskId] = submittedTask
            return taskId
        }
        return null
    }

    /**
     * Schedules a task to run once, [duration] seconds after the call.
     *
     * @return the task id, or null if the executor is shut down
     */
    override fun scheduleOnce(task: Task3?, duration: Long, errorHandler: ErrorHandler?): String? {
        Objects.requireNonNull(task)
        val executor = handle as PausableExecutorService
        if (!executor.isShutdown) {
            val submittedTask: ScheduledFuture<*> = executor.schedule(
                TaskRunnable(task, errorHandler),
                duration,
                TimeUnit.SECONDS
            )
            // The id stays in the registry after the task runs once and is removed only by
            // cancelTask.
            val taskId: String = UUID.randomUUID().toString()
            (registry as ConcurrentHashMap<String, ScheduledFuture<*>>)[taskId] = submittedTask
            return taskId
        }
        return null
    }

    /**
     * Shuts the executor down, waiting up to 15 seconds twice before giving up.
     *
     * @see ExecutorService.shutdown
     */
    override fun shutdownExecutor() {
        val executor: ExecutorService = handle as PausableExecutorService
        if (executor.isShutdown) {
            return
        }
        executor.shutdown()
        try {
            val unit = TimeUnit.SECONDS
            // Running tasks get 15 seconds to finish; then shutdownNow interrupts them and waits
            // another 15 seconds, so this can block for up to about 30 seconds.
            if (!executor.awaitTermination(15L, unit)) {
                executor.shutdownNow()
                if (!executor.awaitTermination(15L, unit)) {
                    Logger5.w("Split task executor did not terminate")
                }
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
            // Restores the interrupt flag so callers up the stack can still see the interruption.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Cancels the task for the given taskId.
     */
    override fun cancelTask(taskId: String?) {
        val tasks = registry as ConcurrentHashMap<String, ScheduledFuture<*>>
        if (taskId == null) {
            return
        }
        val scheduled = tasks[taskId]
        // Passing false lets a run already in progress finish; only future runs are prevented. An
        // unknown id does nothing.
        scheduled?.cancel(false)
        tasks.remove(taskId)
    }

    /**
     * Submits a task to run right away, unless the executor is shut down.
     */
    override fun submitTask(task: Task3?, errorHandler: ErrorHandler?) {
        Objects.requireNonNull(task)
        val executor: ExecutorService = handle as PausableExecutorService
        if (!executor.isShutdown) {
            // The returned future is not stored, so this task cannot be cancelled through
            // cancelTask.
            executor.submit(TaskRunnable(task, errorHandler))
        }
    }

    @Throws(GeneralSecurityException::class)
    abstract fun canValidate(key: KeyMessage?)

    companion object {
        @JvmField
        var sentinel: Long = -1L
    }
}
