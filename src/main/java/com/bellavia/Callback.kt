/*
 * Runs one of many unrelated zero-argument callbacks, selected by the integer kind, through a
 * single KindCallback class. invoke casts target to whatever type the chosen branch expects and
 * returns that branch's result, which is Unit, a value, a Boolean or a formatted message. Branches
 * range from Compose state writes and layout invalidation to moving files between directories,
 * tracing, log text and indexing zip archives found on the classpath. In most branches a kind that
 * doesn't match its target fails with a ClassCastException at call time. The object keeps no state
 * beyond target and kind, so each call runs its branch afresh.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import androidx.compose.runtime.composeRuntimeError
import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.webkit.WebView
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.window.PopupLayout
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Lambda
import okio.buffer
import kotlin.collections.lastOrNull
import androidx.paging.LoadType
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

/**
 * target is the object each branch works on. kind picks the branch; any value outside 0 to 28
 * falls through to the last branch.
 */
class KindCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				val dispatchQueue = (target as Storage).store.queue as DispatchQueue
				// A closed queue makes this a no-op, and a second entry is a runtime error. The
				// flag is set only after enterComposition returns, so an entry that throws leaves
				// it unset.
				if (!dispatchQueue.closed) {
					if (dispatchQueue.enteredComposition) {
						composeRuntimeError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
					}
					dispatchQueue.enterComposition()
					dispatchQueue.enteredComposition = true
				}
				Unit
			}
			1 -> "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: " + (target as Runnable)
			2 -> TracingSnapshot((target as TracingContext).context.snapshot())
			3 -> {
				(target as ComposeCallbackState).dismiss(DismissGesture.TAP_BACKGROUND)
				Unit
			}
			4 -> {
				(target as ValueDescription).invoke()
				Unit
			}
			5 -> {
				// The target may be null, in which case nothing is reported.
				val responseCallback = target as ResponseCallback?
				responseCallback?.onResult(null)
				Unit
			}
			// Returns true when the move finished or there was nothing to move, and false on the
			// first failure. Every failure except a missing source is logged as an error to both
			// the maintainer and telemetry targets.
			6 -> {
				val task = target as MoveDataTask
				val featureStorage = task.fileMover
				val srcDir = task.srcDir
				val destDir = task.destDir
				val logger = featureStorage.internalLogger
				// A missing source directory counts as success and is logged only at info level.
				if (!AnimationFactory.existsSafe(srcDir, logger)) {
					featureStorage.internalLogger.log(LogLevel3.INFO, LogTarget.MAINTAINER, FileLogMessage(srcDir, 8), null)
					return true
				}
				if (!(AnimationFactory.safeCall(srcDir, false, logger, SwitchLambda.IS_DIRECTORY) as Boolean)) {
					featureStorage.internalLogger.log(LogLevel3.ERROR, listOf(*arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)), FileLogMessage(srcDir, 9), null)
					return false
				}
				// A missing destination is created; an existing one must be a directory.
				if (!AnimationFactory.existsSafe(destDir, logger)) {
					if (!AnimationFactory.mkdirsSafe(destDir, logger)) {
						featureStorage.internalLogger.log(LogLevel3.ERROR, listOf(*arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)), FileLogMessage(srcDir, 10), null)
						return false
					}
				} else if (!(AnimationFactory.safeCall(destDir, false, logger, SwitchLambda.IS_DIRECTORY) as Boolean)) {
					featureStorage.internalLogger.log(LogLevel3.ERROR, listOf(*arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)), FileLogMessage(destDir, 11), null)
					return false
				}
				// A null listing is treated as empty, so the move reports true.
				val files = AnimationFactory.listFilesSafe(srcDir, logger) ?: emptyArray()
				for (file in files) {
					val destination = File(destDir, file.name)
					// Each entry keeps its name under destDir. The loop returns false at the first
					// entry whose call fails and does not process later entries.
					if (!(AnimationFactory.safeCall(file, false, logger, LoadRequestQueued(destination, 26)) as Boolean)) {
						return false
					}
				}
				true
			}
			7 -> {
				// Returns the newest event only when it is a LoadEvent for LoadType.REFRESH. An
				// empty event list, or any other last event, gives null.
				val last = ((((target as OrderStatusTracker).childScope.state as StateHolder).flow as EventStore).events()).lastOrNull() as SuspendStep?
				if (last != null && last is LoadEvent) {
					if (last.loadType == LoadType.REFRESH) {
						return last
					}
				}
				null
			}
			8 -> (target as ValidationResult).value
			9 -> (target as DelayOwner).resolve()
			10 -> {
				// Safe call: when the C field is null, nothing runs.
				val coordinator: NodeCoordinator? = (target as NodeCoordinator).C
				coordinator?.f1()
				Unit
			}
			11 -> (target as TracingSampledProvider).sdkCore.createExecutor("rum-fragment-lifecycle")
			12 -> {
				(target as ChildJobHandle).cancel(null)
				Unit
			}
			13 -> {
				// Any target that isn't BufferedTextContent, including null, yields null instead
				// of throwing.
				val content = if (target is BufferedTextContent) target else null
				if (content != null) (content.valueState as LazyState<Any?>).value as Int? else null
			}
			14 -> {
				val signals = (target as FlowCollectorHolder).signals
				signals.offer(Unit)
				Unit
			}
			15 -> {
				val layout = target as PopupLayout
				// Yields true only when the coordinates are non-null and attached and
				// popupContentSize is set; otherwise it yields false.
				val coordinates: LayoutCoordinates? = PopupLayout.i(layout)
				(if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
					layout.popupContentSize != null
			}
			16 -> {
				// Throws NullPointerException when the connection has no handshake. Each peer
				// certificate must be an X509Certificate, or the cast throws.
				val handshake = (target as RealConnection).handshake!!
				handshake.peerCertificates().map { certificate -> certificate as X509Certificate }
			}
			17 -> {
				val onPlacedConnector = target as OnPlacedConnector
				// The pending callback is cleared before dispatch, so one set during dispatch
				// survives the call. The trace section is closed in finally even when dispatch
				// throws.
				onPlacedConnector.pendingCallback = null
				Trace.beginSection("OnPositionedDispatch")
				try {
					onPlacedConnector.dispatch()
				} finally {
					Trace.endSection()
				}
				Unit
			}
			18 -> {
				// Builds the classpath roots. Each directory root is paired with the system file
				// system, and each jar becomes an ArchiveFileSystem paired with ROOT. Directory
				// roots come first in the returned list.
				val fileSystem = target as ClasspathFileSystem
				val classLoader = fileSystem.classLoader
				val systemFileSystem = fileSystem.systemFileSystem
				val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
					if (url.protocol != "file") {
						null
					} else {
						Pair(systemFileSystem, PathUtils.toPath(File(url.toURI())))
					}
				}
				val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
					val urlString = url.toString()
					// For example, jar:file:/app/lib.jar!/META-INF/MANIFEST.MF gives substring(4,
					// index of !) = file:/app/lib.jar, the jar's file URI. URLs lacking jar:file:
					// or a ! are skipped.
					if (!urlString.startsWith("jar:file:")) {
						return@mapNotNull null
					}
					val suffixStart = urlString.lastIndexOf("!")
					if (suffixStart == -1) {
						return@mapNotNull null
					}
					val zipPath = PathUtils.toPath(File(URI.create(urlString.substring(4, suffixStart))))
					val handle = systemFileSystem.openReadOnly(zipPath)
					val archive = try {
						// A file shorter than the 22-byte end record cannot be a zip. For a
						// 100-byte file, scanning starts at 78 and may step back to max(78 -
						// 65536, 0) = 0, which covers a trailing comment whose length field is 16
						// bits.
						var scanOffset = handle.size() - 22
						if (scanOffset < 0L) {
							throw IOException("not a zip: size=" + handle.size())
						}
						val stopOffset = Math.max(scanOffset - 65536L, 0L)
						var commentByteCount = 0
						lateinit var record: EndRecord
						// Scan backwards from the end of the file for the end of central directory record.
						while (true) {
							val reader = handle.source(scanOffset).buffer()
							try {
								// Only an int matching the end-record signature stops the scan.
								// Every other offset moves the scan one byte back, until
								// stopOffset is passed.
								if (reader.readIntLe() == 101010256) {
									val diskNumber = reader.readShortLe().toInt() and 0xffff
									val diskWithCentralDir = reader.readShortLe().toInt() and 0xffff
									val entryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
									// Differing entry counts or nonzero disk numbers mean a
									// multi-disk archive, which is rejected.
									if (entryCount != (reader.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
										throw IOException("unsupported zip: spanned")
									}
									reader.skip(4L)
									// Masking keeps the 32-bit offset unsigned. The comment is
									// read only to consume it.
									val centralDirectoryOffset = reader.readIntLe().toLong() and 0xffffffffL
									commentByteCount = reader.readShortLe().toInt() and 0xffff
									record = EndRecord(commentByteCount, entryCount, centralDirectoryOffset)
									reader.readUtf8(commentByteCount)
									break
								}
							} finally {
								reader.close()
							}
							scanOffset += -1L
							if (scanOffset < stopOffset) {
								throw IOException("not a zip: end of central directory signature not found")
							}
						}
						// A zip64 locator, if present, sits right before the end of central directory record.
						val locatorOffset = scanOffset - 20
						// When locatorOffset is 0 or below, no locator is checked, and the 32-bit
						// count and offset from the end record stand.
						if (locatorOffset > 0L) {
							handle.source(locatorOffset).buffer().use { locator ->
								if (locator.readIntLe() == 117853008) {
									val diskWithCentralDir = locator.readIntLe()
									val zip64RecordOffset = locator.readLongLe()
									// Any layout here other than disk 0 of a single-disk set is
									// treated as spanned.
									if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
										throw IOException("unsupported zip: spanned")
									}
									handle.source(zip64RecordOffset).buffer().use { zip64Reader ->
										val signature = zip64Reader.readIntLe()
										if (signature != 101075792) {
											throw IOException("bad zip: expected " + ZipFiles.hex(101075792) + " but was " + ZipFiles.hex(signature))
										}
										zip64Reader.skip(12L)
										val diskNumber = zip64Reader.readIntLe()
										val diskWithCentralDir64 = zip64Reader.readIntLe()
										val entryCount = zip64Reader.readLongLe()
										if (entryCount != zip64Reader.readLongLe() || diskNumber != 0 || diskWithCentralDir64 != 0) {
											throw IOException("unsupported zip: spanned")
										}
										zip64Reader.skip(8L)
										val centralDirectoryOffset = zip64Reader.readLongLe()
										// The zip64 record replaces the end record's entry count
										// and offset but keeps its comment length.
										record = EndRecord(commentByteCount, entryCount, centralDirectoryOffset)
									}
								}
							}
						}
						val entries = ArrayList<ArchiveEntry>()
						handle.source(record.centralDirectoryOffset).buffer().use { reader ->
							val entryCount = record.entryCount
							var index = 0L
							while (index < entryCount) {
								val entry = ZipFiles.readEntry(reader)
								// Every local header must lie before the central directory; one
								// that doesn't fails the whole classpath scan.
								if (entry.offset >= record.centralDirectoryOffset) {
									throw IOException("bad zip: local file header offset >= central directory offset")
								}
								// Entries rejected by keepPath are read past but left out of the
								// index.
								if (PathUtils.keepPath(entry.path)) {
									entries.add(entry)
								}
								index += 1L
							}
						}
						ArchiveFileSystem(zipPath, systemFileSystem, ZipFiles.buildIndex(entries))
					} catch (e: Throwable) {
						try {
							handle.close()
						} catch (closeError: Throwable) {
							e.addSuppressed(closeError)
						}
						throw e
					}
					// After a successful parse, close errors are ignored; ArchiveFileSystem
					// receives zipPath and the system file system, not this handle.
					try {
						handle.close()
					} catch (ignored: Throwable) {
					}
					Pair(archive, ClasspathFileSystem.ROOT)
				}
				fileRoots + jarRoots
			}
			// Locale.US keeps the message text the same whatever the device locale.
			19 -> String.format(
				Locale.US,
				"RUM feature received an event with unknown value of \"type\" property=%s.",
				(target as Map<*, *>)["type"]
			)
			20 -> String.format(
				Locale.US,
				"The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.",
				(target as com.datadog.android.rum.internal.domain.scope.c).c
			)
			21 -> ItemSourceAdapter(target as ItemSource)
			22 -> {
				val state = (target as SubcomposeStateHolder).state()
				val root: LayoutNode = state.root
				val childCount = ((root.n() as TrackedVector).vector as NodeVector).size
				// Work happens only when the stored child count differs from the root's current
				// child count.
				if (state.knownChildCount != childCount) {
					val nodeStates = state.nodeStates
					val values = nodeStates.values
					val metadata = nodeStates.metadata
					// lastIndex is two below the metadata length, and the loop runs from word 0
					// through lastIndex. Fewer than two words skips the walk entirely.
					val lastIndex = metadata.size - 2
					// Marks every stored node state for recomposition, walking the map's metadata groups.
					if (lastIndex >= 0) {
						var i = 0
						while (true) {
							var slot = metadata[i]
							// The mask test passes over a whole metadata word at once. Otherwise
							// each of its bytes is checked below.
							if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
								// count is 8 for every word before lastIndex and 7 at lastIndex.
								// For i = 2 and lastIndex = 5, (i - lastIndex).inv() is 2, and
								// ushr 31 gives 0. For i = lastIndex it is -1, which gives 1.
								val count = 8 - ((i - lastIndex).inv() ushr 31)
								for (j in 0 until count) {
									// Only slots whose low byte is below 128 have their value
									// flagged. The value index is word index times 8 plus byte
									// position, so byte 3 of word 2 is values[19].
									if ((0xffL and slot) < 128L) {
										(values[(i shl 3) + j] as NodeState).forceRecompose = true
									}
									slot = slot shr 8
								}
								// A count below 8 happens only at lastIndex, so the walk ends
								// there.
								if (count != 8) {
									break
								}
							}
							if (i == lastIndex) {
								break
							}
							i++
						}
					}
					if (root.i != null) {
						if (!root.c0.e) {
							LayoutNode.R(root, false, 7)
						}
					} else if (!root.p()) {
						LayoutNode.T(root, false, 7)
					}
				}
				Unit
			}
			23 -> String.format(
				Locale.US,
				"Already seen telemetry event with identity=%s, rejecting.",
				target as TelemetryEventId
			)
			24 -> BaseInputConnection((target as TextInputHost).view, false)
			25 -> {
				val sdkCore = (target as ViewAnnotations).registry.getSdkCore()
				// Yields null when the core isn't a TracingWithTraceSamplingProvider.
				sdkCore as? TracingWithTraceSamplingProvider
			}
			26 -> {
				val refreshTrigger = target as RefreshTrigger
				(refreshTrigger.trigger as LazyState<Any?>).value = Unit
				Unit
			}
			27 -> {
				val view = target as WebView?
				view?.goBack()
				Unit
			}
			// The cast is to a non-null DataNode, so a null or different state value throws.
			28 -> ((target as ScreenStateHolder).state as LazyState<Any?>).value as DataNode
			else -> {
				// Every kind outside 0 to 28 ends here, so target must then be a DeferredCall. The
				// handler's result is what invoke returns.
				val call = target as DeferredCall
				call.handler.handle(call.argument)
			}
		}
	}
}
