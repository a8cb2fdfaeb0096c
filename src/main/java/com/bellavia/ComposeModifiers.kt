/*
 * Gathers unrelated static helpers in one companion object: Compose UI functions for images, a
 * reward screen, promotional sections and view-model holders; Android view, intent and settings
 * utilities; parsers for XMP motion-photo metadata and JSON payloads; and reading of APK dex
 * headers. The composable functions follow the Compose calling convention: each takes a Composer
 * and packed change flags, opens a restart group, skips its body when every argument is reported
 * unchanged, and registers a restart lambda that repeats the same call. Several depend on one
 * another: asyncImage hands off to imageContent, holderHost to holderHostContent, which calls
 * balance, and summerOfExtrasSection embeds summerAnimation. Likewise readAllDexBytes builds on
 * readDexBytes, readAssetText on readStream, and parseMotionPhotoMetadata on parseContainerItems.
 * The abstract members at the end form a separate contract that subclasses implement.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.clickable
import com.bellavia.NodeUpdater as Updaters
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import com.bellavia.TextComposables as Texts
import androidx.compose.ui.text.style.TextAlign
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.LocaleList
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.annotation.Annotation
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import com.google.gson.JsonObject as JsonObjectNode

abstract class ComposeModifiers {

    /**
     * Fields are built once when the class loads. The functions hold no fields of their own and
     * carry state between calls only through the Composer they receive or the objects passed in.
     */
    companion object {
        /**
         * A single SharedState instance created at class load; every reader of this field gets
         * that same object.
         */
        @JvmField
        val SHARED_STATE = SharedState()

        @JvmField
        val LOCK = Any()

        /**
         * One RequestError built once with message and status 400, so every reader of this field
         * receives the same instance rather than a fresh error.
         */
        @JvmField
        val RETRY_LIMIT_REACHED = RequestError("Retry Limit Reached", 400)

        // Normalized powers of ten: significand, binary exponent, decimal exponent.
        @JvmField
        val CACHED_POWERS: Array<CachedPower> = arrayOf(
            CachedPower(-1865951482774665761L, -1087, -308),
            CachedPower(-6093090917745768758L, -1060, -300),
            CachedPower(-38366372719436721L, -1034, -292),
            CachedPower(-4731433901725329908L, -1007, -284),
            CachedPower(-8228041688891786180L, -980, -276),
            CachedPower(-3219690930897053053L, -954, -268),
            CachedPower(-7101705404292871755L, -927, -260),
            CachedPower(-1541319077368263733L, -901, -252),
            CachedPower(-5851220927660403859L, -874, -244),
            CachedPower(-9062348037703676329L, -847, -236),
            CachedPower(-4462904269766699465L, -821, -228),
            CachedPower(-8027971522334779313L, -794, -220),
            CachedPower(-2921563150702462265L, -768, -212),
            CachedPower(-6879582898840692748L, -741, -204),
            CachedPower(-1210330751515841307L, -715, -196),
            CachedPower(-5604615407819967858L, -688, -188),
            CachedPower(-8878612607581929669L, -661, -180),
            CachedPower(-4189117143640191558L, -635, -172),
            CachedPower(-7823984217374209642L, -608, -164),
            CachedPower(-2617598379430861436L, -582, -156),
            CachedPower(-6653111496142234890L, -555, -148),
            CachedPower(-872862063775190746L, -529, -140),
            CachedPower(-5353181642124984136L, -502, -132),
            CachedPower(-8691279853972075893L, -475, -124),
            CachedPower(-3909969587797413805L, -449, -116),
            CachedPower(-7616003081050118571L, -422, -108),
            CachedPower(-2307682335666372931L, -396, -100),
            CachedPower(-6422206049907525489L, -369, -92),
            CachedPower(-528786136287117932L, -343, -84),
            CachedPower(-5096825099203863601L, -316, -76),
            CachedPower(-8500279345513818773L, -289, -68),
            CachedPower(-3625356651333078602L, -263, -60),
            CachedPower(-7403949918844649556L, -236, -52),
            CachedPower(-1991698500497491194L, -210, -44),
            CachedPower(-6186779746782440749L, -183, -36),
            CachedPower(-177973607073265138L, -157, -28),
            CachedPower(-4835449396872013077L, -130, -20),
            CachedPower(-8305539271883716404L, -103, -12),
            CachedPower(-3335171328526686932L, -77, -4),
            CachedPower(-7187745005283311616L, -50, 4),
            CachedPower(-1669528073709551616L, -24, 12),
            CachedPower(-5946744073709551616L, 3, 20),
            CachedPower(-9133518327554766460L, 30, 28),
            CachedPower(-4568956265895094861L, 56, 36),
            CachedPower(-8106986416796705680L, 83, 44),
            CachedPower(-3039304518611664792L, 109, 52),
            CachedPower(-6967307053960650171L, 136, 60),
            CachedPower(-1341049929119499481L, 162, 68),
            CachedPower(-5702008784649933400L, 189, 76),
            CachedPower(-8951176327949752869L, 216, 84),
            CachedPower(-4297245513042813542L, 242, 92),
            CachedPower(-7904546130479028392L, 269, 100),
            CachedPower(-2737644984756826646L, 295, 108),
            CachedPower(-6742553186979055798L, 322, 116),
            CachedPower(-1006140569036166267L, 348, 124),
            CachedPower(-5452481866653427593L, 375, 132),
            CachedPower(-8765264286586255934L, 402, 140),
            CachedPower(-4020214983419339459L, 428, 148),
            CachedPower(-7698142301602209613L, 455, 156),
            CachedPower(-2430079312244744221L, 481, 164),
            CachedPower(-6513398903789220827L, 508, 172),
            CachedPower(-664674077828931748L, 534, 180),
            CachedPower(-5198069505264599346L, 561, 188),
            CachedPower(-8575712306248138270L, 588, 196),
            CachedPower(-3737760522056206171L, 614, 204),
            CachedPower(-7487697328667536417L, 641, 212),
            CachedPower(-2116491865831296966L, 667, 220),
            CachedPower(-6279758049420528746L, 694, 228),
            CachedPower(-316522074587315140L, 720, 236),
            CachedPower(-4938676049251384304L, 747, 244),
            CachedPower(-8382449121214030822L, 774, 252),
            CachedPower(-3449775934753242068L, 800, 260),
            CachedPower(-7273132090830278359L, 827, 268),
            CachedPower(-1796764746270372707L, 853, 276),
            CachedPower(-6041542782089432023L, 880, 284),
            CachedPower(-9204148869281624187L, 907, 292),
            CachedPower(-4674203974643163859L, 933, 300),
            CachedPower(-8185402070463610993L, 960, 308),
            CachedPower(-3156152948152813503L, 986, 316),
            CachedPower(-7054365918152680535L, 1013, 324),
            CachedPower(-1470777745987373095L, 1039, 332),
            CachedPower(-5798663540173640085L, 1066, 340)
        )

        /**
         * State sets passed to colour lookups such as stateColorWithDoubledAlpha, which resolves a
         * ColorStateList colour for exactly the states listed in the array.
         */
        @JvmField
        val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)

        @JvmField
        val STATE_FOCUSED = intArrayOf(android.R.attr.state_focused)

        @JvmField
        val STATE_SELECTED_PRESSED = intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed)

        @JvmField
        val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)

        @JvmField
        val LAMBDA_24 = IndexedLambda(24)

        @JvmField
        val FUNCTION_18 = IndexedFunction(18)

        @JvmField
        val FUNCTION_19 = IndexedFunction(19)

        @JvmField
        val LAMBDA_25 = IndexedLambda(25)

        @JvmField
        val LAMBDA_26 = IndexedLambda(26)

        /**
         * parseMotionPhotoMetadata tries these flag attribute names in this order, and the first
         * one present decides the outcome. Its loop bound is 4, so the array must keep four
         * entries.
         */
        @JvmField
        val MOTION_PHOTO_KEYS = arrayOf("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")

        /**
         * Timestamp attribute names, also scanned in order up to a fixed bound of 4; only the
         * first one present is parsed.
         */
        @JvmField
        val MOTION_PHOTO_TIMESTAMP_KEYS = arrayOf(
            "Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"
        )

        /**
         * Offset attribute names; the offset loop in parseMotionPhotoMetadata stops at 2, matching
         * these two entries.
         */
        @JvmField
        val MICRO_VIDEO_OFFSET_KEYS = arrayOf("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")

        /**
         * Reads the platform LocaleList from the configuration and wraps it first in
         * PlatformLocaleList and then in LocaleListWrapper, so callers receive the app's wrapper
         * type.
         */
        @JvmStatic
        fun wrapLocales(configuration: Configuration): LocaleListWrapper {
            val locales: LocaleList = configuration.locales
            return LocaleListWrapper(PlatformLocaleList(locales))
        }

        /**
         * Builds a plain-text SEND intent carrying an optional title and the share text. When a
         * URI is given it is attached three ways, as raw-URI ClipData with a null label, as the
         * stream extra and as the intent data, and a flag is added. With a null URI none of these
         * are set, so the intent carries text only.
         */
        @JvmStatic
        fun buildShareIntent(s: String?, shareString: String, uri: Uri?): Intent {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.TITLE", s)
            intent.putExtra("android.intent.extra.TEXT", shareString)
            if (uri != null) {
                intent.clipData = ClipData.newRawUri(null, uri)
                intent.putExtra("android.intent.extra.STREAM", uri)
                intent.data = uri
                intent.addFlags(1)
            }
            return intent
        }

        /**
         * Opens the named asset and returns its whole text through readStream, which appends a
         * newline after every line. FileNotFoundException is caught before IOException because it
         * is a subclass of it; each branch logs the asset name and rethrows the same exception
         * unchanged, so the caller still sees the failure.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAssetText(context: Context, assetName: String): String {
            try {
                val open = context.assets.open(assetName)
                return readStream(open).also {
                    open.close()
                }
            } catch (e: FileNotFoundException) {
                AppLogger.w("An error has ocurred: Could not find file " + assetName)
                throw e
            } catch (e2: IOException) {
                AppLogger.w("An error has ocurred: Could not open file " + assetName)
                throw e2
            }
        }

        /**
         * Appends a FunctionModifierElement wrapping the function to the end of the chain via
         * then, so it follows every element already in modifier.
         */
        @JvmStatic
        fun withFunctionElement(modifier: Modifier, function: Function1<*, *>): Modifier {
            return modifier.then(FunctionModifierElement(function))
        }

        /**
         * Starts the system application-details settings screen for the fixed package name
         * com.bellavia.ordering, which is not derived from the context, with a launch flag set on
         * the intent.
         */
        @JvmStatic
        fun openAppSettings(context: Context) {
            val fromParts = Uri.fromParts("package", "com.bellavia.ordering", null)
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = fromParts
                flags = 268435456
            }
            context.startActivity(intent)
        }

        /**
         * Parses an XMP packet into motion-photo metadata or null. The first event must be the
         * x:xmpmeta start tag, otherwise XmpParseException is thrown. The loop then reads events
         * until the closing x:xmpmeta: an rdf:Description start tag is checked for the
         * motion-photo flag, timestamp and offset, while a Container or GContainer Directory start
         * tag replaces the item list with its parsed entries, so whichever element comes last sets
         * the list. Parser errors and malformed numbers propagate out.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseMotionPhotoMetadata(str: String): MotionPhotoMetadata? {
            val newPullParser = XmlPullParserFactory.newInstance().newPullParser()
            newPullParser.setInput(StringReader(str))
            newPullParser.next()
            if (!XmlParserUtil.isStartTag(newPullParser, "x:xmpmeta")) {
                throw XmpParseException.malformed(null, "Couldn't find xmp metadata")
            }
            val emptyIterator = ImmutableItems.EMPTY_ITERATOR
            var immutableList: AbstractCollection<*> = RegularImmutableItems.EMPTY
            // Starting sentinel for the presentation timestamp; it is kept whenever no usable
            // timestamp attribute is read.
            var j = -9223372036854775807L
            do {
                newPullParser.next()
                if (XmlParserUtil.isStartTag(newPullParser, "rdf:Description")) {
                    var i3 = 0
                    var i = 0
                    // Scans the four flag keys in order, and the first one present decides. A
                    // value other than 1 returns null at once, and if none of the four is present
                    // the method also returns null, so an rdf:Description lacking every flag ends
                    // parsing with no result.
                    description@ while (true) {
                        if (i >= 4) {
                            return null
                        }
                        val timeLimitRangeList = XmlParserUtil.getAttributeValue(newPullParser, MOTION_PHOTO_KEYS[i])
                        if (timeLimitRangeList != null) {
                            // Integer.parseInt throws NumberFormatException for non-numeric text,
                            // and nothing here catches it.
                            if (java.lang.Integer.parseInt(timeLimitRangeList) == 1) {
                                var i2 = 0
                                // Takes the first timestamp key present. A parsed value of -1, or
                                // no key at all, leaves the sentinel, and later keys are not
                                // consulted after a -1; any other value, 0 included, is kept.
                                // Example: with only
                                // GCamera:MicroVideoPresentationTimestampUs="1500" present,
                                // indexes 0 to 2 are skipped and j becomes 1500.
                                while (true) {
                                    if (i2 < 4) {
                                        val timeLimitRangeList2 =
                                            XmlParserUtil.getAttributeValue(newPullParser, MOTION_PHOTO_TIMESTAMP_KEYS[i2])
                                        if (timeLimitRangeList2 == null) {
                                            i2++
                                            continue
                                        }
                                        j = java.lang.Long.parseLong(timeLimitRangeList2)
                                        if (j != -1L) {
                                            break
                                        }
                                    }
                                    j = -9223372036854775807L
                                    break
                                }
                                // The first offset key present yields a two-item list, a JPEG spec
                                // with 0 in both numeric fields and an MP4 spec whose first number
                                // is the parsed offset. Example: Camera:MicroVideoOffset="204800"
                                // gives (image/jpeg, 0, 0) and (video/mp4, 204800, 0). The
                                // labelled break leaves the description loop with that list in
                                // place.
                                while (i3 < 2) {
                                    val timeLimitRangeList3 =
                                        XmlParserUtil.getAttributeValue(newPullParser, MICRO_VIDEO_OFFSET_KEYS[i3])
                                    if (timeLimitRangeList3 != null) {
                                        val parseLong = java.lang.Long.parseLong(timeLimitRangeList3)
                                        immutableList = ImmutableItems.of(
                                            MediaItemSpec("image/jpeg", 0L, 0L),
                                            MediaItemSpec("video/mp4", parseLong, 0L)
                                        )
                                        break@description
                                    }
                                    i3++
                                }
                                // Flag is 1 but no offset key exists: the list is reset to empty
                                // and the description loop ends. A later Directory element can
                                // still fill the list before the closing tag.
                                val emptyIterator2 = ImmutableItems.EMPTY_ITERATOR
                                immutableList = RegularImmutableItems.EMPTY
                                break
                            }
                            return null
                        }
                        i++
                    }
                } else if (XmlParserUtil.isStartTag(newPullParser, "Container:Directory")) {
                    // Assignment replaces rather than appends, so a Directory read after a
                    // description overrides the list that description produced.
                    immutableList = parseContainerItems(newPullParser, "Container", "Item")
                } else if (XmlParserUtil.isStartTag(newPullParser, "GContainer:Directory")) {
                    immutableList = parseContainerItems(newPullParser, "GContainer", "GContainerItem")
                }
            } while (!XmlParserUtil.isEndTag(newPullParser, "x:xmpmeta"))
            // An empty list, from either source, gives null even when a timestamp was read.
            if (!immutableList.isEmpty()) {
                return MotionPhotoMetadata(j, immutableList, 4)
            }
            return null
        }

        /**
         * Reads item elements until the closing Directory tag. Element names use str3 as prefix
         * while attribute names use str2. Example: str3 "GContainer" and str2 "GContainerItem"
         * read GContainer:Item elements with GContainerItem:Mime, GContainerItem:Semantic,
         * GContainerItem:Length and GContainerItem:Padding attributes. The parser is expected to
         * sit on the Directory start tag, as parseMotionPhotoMetadata arranges, and normally
         * returns positioned on the Directory end tag.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseContainerItems(parser: XmlPullParser, str3: String, str2: String): RegularImmutableItems {
            val builder = ImmutableItems.builder()
            val str4 = "$str3:Item"
            val str5 = "$str3:Directory"
            do {
                parser.next()
                if (XmlParserUtil.isStartTag(parser, str4)) {
                    val digging = XmlParserUtil.getAttributeValue(parser, "$str2:Mime")
                    val foundString = XmlParserUtil.getAttributeValue(parser, "$str2:Semantic")
                    val timeLimitRangeList = XmlParserUtil.getAttributeValue(parser, "$str2:Length")
                    val padding = XmlParserUtil.getAttributeValue(parser, "$str2:Padding")
                    // Mime and Semantic are required. One missing item drops every item read so
                    // far and returns immediately, leaving the parser inside the directory, so the
                    // caller's loop continues reading from that point.
                    if (digging == null || foundString == null) {
                        return RegularImmutableItems.EMPTY
                    }
                    // Length and Padding default to 0 when absent; present but non-numeric values
                    // throw NumberFormatException.
                    val j = if (timeLimitRangeList != null) java.lang.Long.parseLong(timeLimitRangeList) else 0L
                    val timeLimitRangeList2 = if (padding != null) java.lang.Long.parseLong(padding) else 0L
                    builder.add(MediaItemSpec(digging, j, timeLimitRangeList2))
                }
            } while (!XmlParserUtil.isEndTag(parser, str5))
            return builder.build()
        }

        /**
         * Remembers a ViewModelStoreOwnerHolder for the current View, rebuilding it whenever
         * LocalView yields a different view, and ties it to a disposable effect keyed on that
         * holder. The second remembered slot, a HolderEffect, is recreated whenever the holder
         * instance changes, so effect and holder stay paired. The two rememberedValue reads must
         * stay in this order because remembered slots are matched by position. The flags argument
         * i is not read.
         */
        @JvmStatic
        fun balance(function: Function0<*>?, composer: Composer, i: Int): ViewModelStoreOwnerHolder {
            val view = composer.consume(AndroidLocals.VIEW) as View
            val changed = composer.changed(view)
            var rememberedValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || rememberedValue === empty) {
                rememberedValue = ViewModelStoreOwnerHolder(view, null, function)
                composer.updateRememberedValue(rememberedValue)
            }
            val viewModelStoreOwnerHolder = rememberedValue as ViewModelStoreOwnerHolder
            val changedInstance = composer.changedInstance(viewModelStoreOwnerHolder)
            var rememberedValue2 = composer.rememberedValue()
            if (changedInstance || rememberedValue2 === empty) {
                rememberedValue2 = HolderEffect(viewModelStoreOwnerHolder, 3)
                composer.updateRememberedValue(rememberedValue2)
            }
            Effects.disposableEffect(viewModelStoreOwnerHolder, rememberedValue2 as Function1<*, *>, composer)
            return viewModelStoreOwnerHolder
        }

        /**
         * Tints the button's drawable with the single colour colorList gives for the combined
         * state of layout and button, layout states first. Example: layout state [focused] and
         * button state [pressed] give [focused, pressed]. Nothing happens when the drawable is
         * missing or the list is null or not stateful. The drawable is mutated first so the tint
         * does not spread to other drawables sharing its constant state.
         */
        @JvmStatic
        fun tintIconForState(layout: TextInputLayout, button: CheckableImageButton, colorList: ColorStateList?) {
            val drawable = button.drawable
            if (button.drawable != null && colorList != null && colorList.isStateful) {
                val drawableState = layout.drawableState
                val drawableState2 = button.drawableState
                val length = drawableState.size
                val stateSet = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
                System.arraycopy(drawableState2, 0, stateSet, length, drawableState2.size)
                val colorForState = colorList.getColorForState(stateSet, colorList.defaultColor)
                val mutate = drawable.mutate()
                mutate.setTintList(ColorStateList.valueOf(colorForState))
                button.setImageDrawable(mutate)
            }
        }

        /**
         * Returns the URI without its CMCD query parameter, rebuilding the query from the
         * remaining names with every value of each name re-added under it. Values are grouped by
         * name, so a=1&CMCD=x&b=2&a=3 becomes a=1&a=3&b=2. Opaque URIs, and URIs without a CMCD
         * parameter, are returned as the same object.
         */
        @JvmStatic
        fun stripCmcdParams(uri: Uri): Uri {
            if (uri.isHierarchical && uri.getQueryParameter("CMCD") != null) {
                val builder = uri.buildUpon()
                builder.clearQuery()
                for (name in uri.queryParameterNames) {
                    if (name != "CMCD") {
                        for (value in uri.getQueryParameters(name)) {
                            builder.appendQueryParameter(name, value)
                        }
                    }
                }
                return builder.build()
            }
            return uri
        }

        /**
         * Substitutes a list holding the single colour 0, which is fully transparent, when
         * colorList is null.
         */
        @JvmStatic
        fun nonNullColorList(colorList: ColorStateList?): ColorStateList {
            return if (colorList != null) {
                colorList
            } else {
                ColorStateList.valueOf(0)
            }
        }

        /**
         * Derives interaction flags from the listeners. The button is focusable and important for
         * accessibility when it has a click listener or onLongClickListener is non-null; it is
         * clickable and pressable only with a click listener, and long-clickable only when
         * onLongClickListener is non-null. The long-click listener is only tested for null here,
         * not attached.
         */
        @JvmStatic
        fun updateClickability(button: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            var z = false
            val z2 = onLongClickListener != null
            if (hasOnClickListeners || z2) {
                z = true
            }
            button.isFocusable = z
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = z2
            button.setImportantForAccessibility(if (z) 1 else 2)
        }

        // Returns header bytes 12..31 if the entry starts with the dex magic, otherwise null.
        @JvmStatic
        @Throws(IOException::class)
        fun readDexBytes(zipFile: ZipFile, zipEntry: ZipEntry): ByteArray? {
            // Reads one 32-byte header with a single read call, and a read shorter than 32 bytes
            // returns null. On a match the returned copy holds bytes 12 up to 32, so it is 20
            // bytes long. use closes the entry stream on every path, exceptions included.
            return zipFile.getInputStream(zipEntry).use { inputStream ->
                val bArr = ByteArray(32)
                if (inputStream.read(bArr, 0, 32) == 32 && (bArr[0].toInt() and 0xff) == 100 &&
                    (bArr[1].toInt() and 0xff) == 101 && (bArr[2].toInt() and 0xff) == 120 &&
                    (bArr[3].toInt() and 0xff) == 10 && (bArr[7].toInt() and 0xff) == 0
                ) {
                    SharedHelpers.copyRange(12, 32, bArr)
                } else {
                    null
                }
            }
        }

        /**
         * Scrambles a hash by multiplying by one constant, rotating left 15 bits and multiplying
         * by a second constant; toInt truncates each Long product, giving 32-bit wrap-around
         * arithmetic. Zero stays zero through every step, so mixHash(0) is 0.
         */
        @JvmStatic
        fun mixHash(i: Int): Int {
            return (Integer.rotateLeft((i * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * Null hashes as 0, so mixHashCode(null) returns mixHash(0), which is 0.
         */
        @JvmStatic
        fun mixHashCode(obj: Any?): Int {
            return mixHash(obj?.hashCode() ?: 0)
        }

        // XORs the header bytes of classes.dex with those of every following classesN.dex.
        @JvmStatic
        @Throws(IOException::class)
        fun readAllDexBytes(applicationInfo: ApplicationInfo): ByteArray? {
            // Returns null when the APK at sourceDir is unreadable, lacks classes.dex, or the
            // classes.dex header fails the check. Entries classes2.dex, classes3.dex and onward
            // are folded in consecutively; the first missing or failing entry ends the loop, so a
            // gap at classes3.dex means classes4.dex is never read. Example: a byte 0x0F from
            // classes.dex and 0x0A from classes2.dex give 0x05.
            val file = File(applicationInfo.sourceDir)
            if (!file.canRead()) {
                return null
            }
            // use closes the ZipFile on every path, including the early null returns from inside
            // the block.
            return ZipFile(file, 1).use { zipFile ->
                val entry = zipFile.getEntry("classes.dex") ?: return@use null
                val bArr = readDexBytes(zipFile, entry) ?: return@use null
                var i = 2
                while (true) {
                    val entry2 = zipFile.getEntry("classes" + i + ".dex") ?: break
                    val bArr2 = readDexBytes(zipFile, entry2) ?: break
                    val length = bArr.size
                    for (i1 in 0 until length) {
                        bArr[i1] = (bArr[i1].toInt() xor bArr2[i1].toInt()).toByte()
                    }
                    i++
                }
                bArr
            }
        }

        /**
         * Composable that remembers an image request for state.model and contentScale, then a
         * painter built from that request, the loader, transform and onState, and draws it through
         * imageContent. Parameter i packs three change bits per parameter; besides the real
         * parameters, slots are spent on the constants 1.0f and 1, and i1 holds a slot for true.
         * When the request's size source is a SizeModifier it is chained onto modifier before
         * drawing.
         */
        @JvmStatic
        fun asyncImage(
            state: ImageState,
            contentDescription: String?,
            modifier: Modifier,
            transform: Function1<*, *>,
            onState: Function1<*, *>?,
            alignment: ImageAlignment,
            contentScale: ImageScale,
            colorFilter: ImageColorFilter?,
            composer: Composer,
            i: Int,
            i1: Int
        ) {
            val modifier1 = modifier
            val composer1 = composer.startRestartGroup(-421592773)
            // A slot the caller left 0 gets 4 if the composer reports the value changed and 2 if
            // not; a slot already set by the caller is kept and no comparison runs. Example: i = 0
            // and an unchanged state make i2 start at 2.
            var i2 = if ((i and 0xe) == 0) (if (composer1.changed(state)) 4 else 2) or i else i
            if ((i and 0x70) == 0) {
                i2 = i2 or if (composer1.changed(contentDescription)) 32 else 16
            }
            if ((i and 0x380) == 0) {
                i2 = i2 or if (composer1.changed(modifier)) 256 else 128
            }
            if ((i and 0x1c00) == 0) {
                i2 = i2 or if (composer1.changedInstance(transform)) 2048 else 1024
            }
            if ((i and 0xe000) == 0) {
                i2 = i2 or if (composer1.changedInstance(onState)) 16384 else 8192
            }
            if ((i and 0x70000) == 0) {
                i2 = i2 or if (composer1.changed(alignment)) 131072 else 65536
            }
            if ((i and 0x380000) == 0) {
                i2 = i2 or if (composer1.changed(contentScale)) 1048576 else 524288
            }
            if ((i and 0x1c00000) == 0) {
                i2 = i2 or if (composer1.changed(1.0f)) 8388608 else 4194304
            }
            if ((0xe000000 and i) == 0) {
                i2 = i2 or if (composer1.changed(colorFilter)) 67108864 else 33554432
            }
            if ((i and 0x70000000) == 0) {
                i2 = i2 or if (composer1.changed(1)) 536870912 else 268435456
            }
            val i3 = if ((i1 and 0xe) == 0) i1 or (if (composer1.changed(true)) 4 else 2) else i1
            // The mask and constant match only when every slot carries the unchanged marker 2
            // written above and the lowest bit of i is clear; i3 is tested the same way. Only
            // then, and only if the composer is skipping, is the body skipped and the previous
            // output kept.
            if ((0x5b6db6db and i2) == 306783378 && (i3 and 0xb) == 2 && composer1.skipping) {
                composer1.skipToGroupEnd()
            } else {
                val request = ImageRequests.rememberRequest(state.model, contentScale, composer1)
                val loader = state.loader
                // Forwarding flags: shifts move each reused slot to its position in imageContent's
                // parameter list. contentDescription moves left 3 bits, from 0x70 to 0x380;
                // alignment, contentScale, the 1.0f slot and colorFilter move right 6 bits, e.g.
                // 0x70000 to 0x1c00; i3's slot moves left 21 bits to 0x1c00000. The modifier slot
                // is not forwarded, so imageContent compares the modifier itself.
                val i4 = i2 shr 6
                val i5 = i4 and 0xe000
                val painter = ComposeHelpers.rememberPainter(request, loader, transform, onState, contentScale, composer1, 0)
                val sizeSource = request.sizeSource
                imageContent(
                    if (sizeSource is SizeModifier) modifier.then(sizeSource as Modifier) else modifier1,
                    painter, contentDescription, alignment, contentScale, colorFilter, composer1,
                    ((i2 shl 3) and 0x380) or (i4 and 0x1c00) or i5 or (i4 and 0x70000) or (i4 and 0x380000) or
                        ((i3 shl 21) and 0x1c00000)
                )
            }
            // The restart lambda captures the original arguments and the caller's flags i and i1,
            // so recomposing just this scope repeats the same call.
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ImageRestartLambda(
                    state, contentDescription, modifier, transform, onState, alignment, contentScale, colorFilter, i, i1
                )
            }
        }

        /**
         * Screen composable: resolves a RewardViewModel from the current ViewModelStoreOwner,
         * collects its state flow, and lays out a scaffold whose top-bar lambda receives the view
         * model and whose content lambda receives the collected state, the view model and the
         * Android Context. The factory lambda handed to the resolver captures selectedRewardId.
         * IllegalStateException is thrown when no ViewModelStoreOwner is provided.
         */
        @JvmStatic
        fun rewardDetailsScreen(composer: Composer, i: Int, selectedRewardId: String) {
            val composer1 = composer.startRestartGroup(1322204373)
            val i1 = (if (composer1.changed(selectedRewardId)) 4 else 2) or i
            val i2 = 0
            // (i1 and 3) == 2 needs bit 1 set and bit 0 clear; in that case, if the composer is
            // skipping, the body is skipped.
            if (((i1 and 3) != 2 || !composer1.skipping)) {
                // i3 is 1 exactly when the id's slot reads 4, meaning changed, which forces a
                // fresh factory lambda; an unchanged id reuses the remembered one. Example: i = 0
                // and a new id give i1 = 4, so i3 = 1.
                val i3 = if ((i1 and 0xe) == 4) 1 else i2
                var rememberedValue = composer1.rememberedValue()
                if (i3 != 0 || rememberedValue === Composer.Empty) {
                    rememberedValue = RewardIdLambda(selectedRewardId, 6)
                    composer1.updateRememberedValue(rememberedValue)
                }
                val function = rememberedValue as Function0<*>
                // The replace group brackets the view-model lookup so its slots are grouped
                // together, and it closes before the result is used.
                composer1.startReplaceGroup(-1614864554)
                val storeOwner = StoreOwnerLocal.current(composer1)
                if (storeOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val extras = LifecycleHelpers.extrasOf(storeOwner)
                val scope = ScopeLocal.current(composer1)
                val viewModel = ViewModelResolver.resolve(
                    RewardViewModel::class, storeOwner.viewModelStore, null, extras, scope, function
                )
                composer1.endReplaceGroup()
                val rewardViewModel = viewModel as RewardViewModel
                // collectState turns the view model's state flow into composition state, so this
                // function recomposes when a new value is emitted.
                val state = FlowCompose.collectState(rewardViewModel.state.stateFlow as StateFlowRef, composer1)
                val context = composer1.consume(AndroidLocals.CONTEXT) as Context
                ScreenScaffold.scaffold(
                    null,
                    androidx.compose.runtime.internal.b(-167810919, RewardTopBarLambda(rewardViewModel, 0), composer1),
                    null, null, null, 0, 0L, 0L, null,
                    androidx.compose.runtime.internal.b(
                        -2098574684, RewardContentLambda(state, rewardViewModel, context, 0), composer1
                    ),
                    composer1, 805306416, 509
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = RewardRestartLambda(selectedRewardId, i, 1)
            }
        }

        /**
         * Emits one layout node that draws painter. The modifier gains semantics carrying
         * contentDescription when it is non-null, is clipped to bounds, and ends with a
         * PainterElement holding painter, alignment, contentScale and colorFilter. Measurement
         * uses the shared ImageMeasurePolicy instance. Skipping works as in asyncImage: all eight
         * slots, including the constants 1.0f and true, must report unchanged.
         */
        @JvmStatic
        fun imageContent(
            modifier: Modifier,
            painter: ImagePainter,
            contentDescription: String?,
            alignment: ImageAlignment,
            contentScale: ImageScale,
            colorFilter: ImageColorFilter?,
            composer: Composer,
            i: Int
        ) {
            val composer1 = composer.startRestartGroup(777774312)
            var i1 = if ((i and 0xe) == 0) (if (composer1.changed(modifier)) 4 else 2) or i else i
            if ((i and 0x70) == 0) {
                i1 = i1 or if (composer1.changed(painter)) 32 else 16
            }
            if ((i and 0x380) == 0) {
                i1 = i1 or if (composer1.changed(contentDescription)) 256 else 128
            }
            if ((i and 0x1c00) == 0) {
                i1 = i1 or if (composer1.changed(alignment)) 2048 else 1024
            }
            if ((0xe000 and i) == 0) {
                i1 = i1 or if (composer1.changed(contentScale)) 16384 else 8192
            }
            if ((0x70000 and i) == 0) {
                i1 = i1 or if (composer1.changed(1.0f)) 131072 else 65536
            }
            if ((0x380000 and i) == 0) {
                i1 = i1 or if (composer1.changed(colorFilter)) 1048576 else 524288
            }
            // The true slot is filled inline inside the skip test and is never stored in i1; the
            // mask 0x16db6db covers all eight slots.
            if (((if ((0x1c00000 and i) == 0) i1 or (if (composer1.changed(true)) 8388608 else 4194304) else i1) and
                    0x16db6db) == 4793490 && composer1.skipping
            ) {
                composer1.skipToGroupEnd()
            } else {
                val defaultRequest = ImageRequests.DEFAULT
                // Semantics is applied first and clipping wraps it, and the painter element comes
                // after the clip in the chain, so its drawing is confined to the node's bounds.
                val modifier1 = ModifierClips.clipToBounds(
                    if (contentDescription != null) {
                        Semantics.semantics(modifier, false, SemanticsLambda(contentDescription, 17))
                    } else {
                        modifier
                    }
                ).then(PainterElement(painter, alignment, contentScale, colorFilter))
                val measurePolicy = ImageMeasurePolicy.INSTANCE
                // Two replaceable groups open here and both close after endNode, in reverse order.
                // Every node property must be set between startReusableNode and endNode.
                composer1.startReplaceableGroup(544976794)
                val keyHash = composer1.compoundKeyHash
                val modifier2 = composer1.materialize(modifier1)
                val localMap = composer1.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                composer1.startReplaceableGroup(1405779621)
                // Without an applier this composer cannot build nodes, so composition stops here
                // by exception.
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                // The first composition creates the node through NodeFactoryLambda; later
                // compositions reuse the node already at this position.
                if (composer1.inserting) {
                    composer1.createNode(NodeFactoryLambda(0, constructor))
                } else {
                    composer1.useNode()
                }
                Updaters.update(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updaters.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updaters.update(composer1, modifier2, ComposeUiNode.SetModifier)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on insert, and otherwise only when the remembered value
                // differs from the current compoundKeyHash.
                if (composer1.inserting || composer1.rememberedValue() != keyHash) {
                    ComposeInlines.updateKeyHash(keyHash, composer1, keyHash, setKeyHash)
                }
                composer1.endNode()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ContentRestartLambda(
                    modifier, painter, contentDescription, alignment, contentScale, colorFilter, i
                )
            }
        }

        /**
         * Column of a headline and three numbered steps, each an icon followed by centred body
         * text, with test tags on the title and on each step text. All strings come from resources
         * and all styles from the theme's AppTypography.
         */
        @JvmStatic
        fun HowItWorksSection(modifier: Modifier?, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(-1517946445)
            // OR-ing 6 fills the modifier slot so no comparison runs; (i1 and 3) == 2 then depends
            // only on the lowest bit of i, so the group skips when that bit is clear and the
            // composer is skipping.
            val i1 = i or 6
            val modifier1: Modifier?
            if (((i1 and 3) != 2 || !composer1.skipping)) {
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val f = 24f
                // The column fills the width, with 24 as the only non-zero padding value, and
                // stacks its children from the top, centred horizontally.
                val modifier2 = PaddingModifiers.paddingDefault(fillWidth, 0.0f, f, 0.0f, 0.0f, 13)
                val horizontal = Alignments.CENTER_HORIZONTALLY
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, horizontal, composer1, 48)
                // The Long composite key hash is folded to an Int with Long.hashCode before it is
                // stored on the node.
                val hashCode = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                val localMap = composer1.currentCompositionLocalMap
                val modifier3 = composer1.materialize(modifier2)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updaters.update(composer1, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updaters.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updaters.updateInt(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updaters.update(composer1, modifier3, ComposeUiNode.SetModifier)
                // Upper-casing with Locale.ROOT makes the title independent of the device locale,
                // so locale-specific case rules such as Turkish dotted i do not apply.
                val s = StringResources.string(composer1, R.string.how_it_works_title).uppercase(Locale.ROOT)
                val typography = ThemeLocals.TYPOGRAPHY
                val headline = (composer1.consume(typography) as AppTypography).headline
                val s1 = TestTags.tagFor(HowItWorksTitleTag.INSTANCE)
                val base = Modifier
                val modifier4 = base.testTag(s1)
                modifier1 = base
                Texts.text(s, modifier4, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headline, composer1, 0, 0, 131068)
                // Spacing: 24 below the title, each step icon sized 61, spacedFillWidth with 8 and
                // 32 horizontal padding before each step text, and 40 between a step's text and
                // the next icon.
                Spacers.spacer(composer1, SizeModifiers.height(modifier1, f))
                val f1 = 61f
                val modifier5 = SizeModifiers.size(modifier1, f1)
                Images.image(
                    Painters.painterResource(R.drawable.ic_one, 6, composer1), null, modifier5, null, null, 0.0f, null,
                    composer1, 440, 120
                )
                val f2 = 8f
                val modifier6 = ComposeInlines.spacedFillWidth(base, f2, composer1, base, 1.0f)
                val f3 = 32f
                val modifier7 = PaddingModifiers.paddingHorizontalDefault(modifier6, f3, 0.0f, 2).testTag(TestTags.tagFor(HowItWorksStep1Tag.INSTANCE))
                val s2 = StringResources.string(composer1, R.string.how_it_works_pt_1)
                val body = (composer1.consume(typography) as AppTypography).body
                Texts.text(
                    s2, modifier7, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, body, composer1, 0, 0,
                    130044
                )
                val f4 = 40f
                Spacers.spacer(composer1, SizeModifiers.height(modifier1, f4))
                val modifier8 = SizeModifiers.size(modifier1, f1)
                Images.image(
                    Painters.painterResource(R.drawable.ic_two, 6, composer1), null, modifier8, null, null, 0.0f, null,
                    composer1, 440, 120
                )
                val modifier9 = PaddingModifiers.paddingHorizontalDefault(
                        ComposeInlines.spacedFillWidth(base, f2, composer1, base, 1.0f), f3, 0.0f, 2
                    ).testTag(TestTags.tagFor(HowItWorksStep2Tag.INSTANCE))
                val s3 = StringResources.string(composer1, R.string.how_it_works_pt_2)
                val body1 = (composer1.consume(typography) as AppTypography).body
                Texts.text(
                    s3, modifier9, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, body1, composer1, 0, 0,
                    130044
                )
                Spacers.spacer(composer1, SizeModifiers.height(modifier1, f4))
                val modifier10 = SizeModifiers.size(modifier1, f1)
                Images.image(
                    Painters.painterResource(R.drawable.ic_three, 6, composer1), null, modifier10, null, null, 0.0f,
                    null, composer1, 440, 120
                )
                val modifier11 = PaddingModifiers.paddingHorizontalDefault(
                        ComposeInlines.spacedFillWidth(base, f2, composer1, base, 1.0f), f3, 0.0f, 2
                    ).testTag(TestTags.tagFor(HowItWorksStep3Tag.INSTANCE))
                val s4 = StringResources.string(composer1, R.string.how_it_works_pt_3)
                val body2 = (composer1.consume(typography) as AppTypography).body
                Texts.text(
                    s4, modifier11, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, body2, composer1, 0,
                    0, 130044
                )
                // endNode closes the column opened above; every element emitted since
                // startReusableNode becomes one of its children.
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SectionRestartLambda(modifier1, i, 13)
            }
        }

        /**
         * Forwards to holderHostContent with remapped flags: the modifier slot (0xe) stays, the
         * content slot moves left 3 bits from 0x30 into the 0x380 slot, and 0x30 is set in the
         * middle slot so holderHostContent does not compare its null argument. (i1 and 0x13) == 18
         * requires the unchanged marker in both slots and the lowest bit clear before a skip.
         */
        @JvmStatic
        fun holderHost(modifier: Modifier?, content: HolderContent?, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(2064964257)
            var i1 = if ((i and 6) == 0) (if (composer1.changed(modifier)) 4 else 2) or i else i
            if ((i and 0x30) == 0) {
                i1 = i1 or if (composer1.changedInstance(content)) 32 else 16
            }
            if (((i1 and 0x13) != 18 || !composer1.skipping)) {
                holderHostContent(modifier, content, composer1, ((i1 shl 3) and 0x380) or ((i1 and 0xe) or 0x30))
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = HolderRestartLambda(modifier, content, i, 0)
            }
        }

        /**
         * Remembers a mutable state that starts at null with structural equality and a setter
         * lambda for it, each created once. It passes the setter to balance to get the
         * ViewModelStoreOwnerHolder for this view, then provides that holder through
         * HolderLocals.LOCAL while composing HolderContentLambda with the modifier, the state and
         * content. The second parameter slot always compares null.
         */
        @JvmStatic
        fun holderHostContent(modifier: Modifier?, content: HolderContent?, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(771959668)
            var i1 = if ((i and 6) == 0) (if (composer1.changed(modifier)) 4 else 2) or i else i
            if ((i and 0x30) == 0) {
                i1 = i1 or if (composer1.changedInstance(null)) 32 else 16
            }
            if ((i and 0x180) == 0) {
                i1 = i1 or if (composer1.changedInstance(content)) 256 else 128
            }
            // 0x93 masks three slots plus the lowest bit; 146 requires the unchanged marker in
            // each of them.
            if (((i1 and 0x93) != 146 || !composer1.skipping)) {
                var rememberedValue = composer1.rememberedValue()
                val empty = Composer.Empty
                if (rememberedValue === empty) {
                    // With the structural policy, writing a value equal to the current one does
                    // not trigger recomposition.
                    rememberedValue = androidx.compose.runtime.mutableStateOf(null, StatePolicies.STRUCTURAL)
                    composer1.updateRememberedValue(rememberedValue)
                }
                val state = rememberedValue as StateValue
                var rememberedValue2 = composer1.rememberedValue()
                if (rememberedValue2 === empty) {
                    rememberedValue2 = StateSetterLambda(state, 0)
                    composer1.updateRememberedValue(rememberedValue2)
                }
                // balance must run after both remembers, because remembered slots are matched by
                // call order and reordering would hand a slot to the wrong value on recomposition.
                val holder = balance(rememberedValue2 as Function0<*>, composer1, 0)
                SharedHelpers.provideLocals(
                    HolderLocals.LOCAL.provides(holder),
                    androidx.compose.runtime.internal.b(
                        -291176396, HolderContentLambda(modifier, state, content, 7), composer1
                    ),
                    composer1, 56
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = HolderRestartLambda(modifier, content, i, 1)
            }
        }

        /**
         * Box holding a 240 by 144 animation loaded from the soe_animation raw resource. The box
         * is clickable with a no-op action remembered once, so it gets click handling and click
         * semantics while a tap changes nothing.
         */
        @JvmStatic
        fun summerAnimation(modifier: Modifier?, composer: Composer, i: Int) {
            var resultModifier: Modifier? = modifier
            val composer1 = composer.startRestartGroup(1328093610)
            val i1 = i or 6
            if (((i1 and 3) != 2 || !composer1.skipping)) {
                val composition = LottieLoaders.rememberComposition(RawResSpec(R.raw.soe_animation), composer1, 6)
                // Progress is animated for Integer.MAX_VALUE iterations of the loaded composition.
                val progress = Images.animateComposition(composition.value, false, Integer.MAX_VALUE, composer1, 954)
                var rememberedValue = composer1.rememberedValue()
                val empty = Composer.Empty
                if (rememberedValue === empty) {
                    rememberedValue = NoOpLambda(3)
                    composer1.updateRememberedValue(rememberedValue)
                }
                val function = rememberedValue as Function0<*>
                val base = Modifier
                val modifier1 = base.clickable(onClick = function as () -> Unit)
                val policy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.DEFAULT_BOX_ALIGNMENT, false)
                val hashCode = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                val localMap = composer1.currentCompositionLocalMap
                val modifier2 = composer1.materialize(modifier1)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updaters.update(composer1, policy, ComposeUiNode.SetMeasurePolicy)
                Updaters.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updaters.updateInt(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updaters.update(composer1, modifier2, ComposeUiNode.SetModifier)
                // Height 144 is applied first and width 240 second, and the result is aligned
                // inside the box with CONTENT_ALIGNMENT.
                val modifier3 = SizeModifiers.width(SizeModifiers.height(base, 144f), 240f)
                val contentAlignment = Alignments.CONTENT_ALIGNMENT
                val modifier4 = BoxScopeImpl.INSTANCE.align(modifier3, contentAlignment)
                val value = composition.value
                // The progress lambda is rebuilt whenever the progress object changes, so the
                // animation reads the current one; otherwise the remembered lambda is reused.
                val changed = composer1.changed(progress)
                var rememberedValue2 = composer1.rememberedValue()
                if (changed || rememberedValue2 === empty) {
                    rememberedValue2 = ProgressLambda(progress, 5)
                    composer1.updateRememberedValue(rememberedValue2)
                }
                Animations.animation(value, rememberedValue2 as Function0<*>, modifier4, composer1, 0)
                composer1.endNode()
                resultModifier = base
            } else {
                composer1.skipToGroupEnd()
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SectionRestartLambda(resultModifier, i, 10)
            }
        }

        /**
         * Column with summerAnimation on top and centred description text below. The text is an
         * AnnotatedString made of the description in body style followed by the amount in bold
         * body style; it is built before the column is emitted. Skip logic follows
         * HowItWorksSection.
         */
        @JvmStatic
        fun summerOfExtrasSection(modifier: Modifier?, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(1755148465)
            val i1 = i or 6
            val modifier1: Modifier?
            if (((i1 and 3) != 2 || !composer1.skipping)) {
                composer1.startReplaceGroup(-1224469413)
                val builder = AnnotatedBuilder()
                composer1.startReplaceGroup(-1224468662)
                val typography = ThemeLocals.TYPOGRAPHY
                // pushStyle returns an index and pop(index) closes that style. The finally block
                // keeps the builder balanced even if the string lookup throws, so a later part
                // never inherits a span left open.
                val styleIndex = builder.pushStyle((composer1.consume(typography) as AppTypography).body.spanStyle)
                try {
                    builder.append(StringResources.string(composer1, R.string.summer_of_extras_description))
                } finally {
                    builder.pop(styleIndex)
                }
                composer1.endReplaceGroup()
                composer1.startReplaceGroup(-1224463436)
                // Copies the body span style with the font weight set to bold, so the amount
                // differs from the description only in weight.
                val styleIndex1 = builder.pushStyle(
                    SpanStyles.copySpan(
                        (composer1.consume(typography) as AppTypography).body.spanStyle, 0L, FontWeights.BOLD, 65531
                    )
                )
                try {
                    builder.append(StringResources.string(composer1, R.string.summer_of_extras_description_amount))
                } finally {
                    builder.pop(styleIndex1)
                }
                composer1.endReplaceGroup()
                val string: AnnotatedString = builder.toAnnotatedString()
                composer1.endReplaceGroup()
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val f = 24f
                val modifier2 = PaddingModifiers.paddingDefault(fillWidth, 0.0f, f, 0.0f, 0.0f, 13)
                val horizontal = Alignments.CENTER_HORIZONTALLY
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, horizontal, composer1, 48)
                val hashCode = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                val localMap = composer1.currentCompositionLocalMap
                val modifier3 = composer1.materialize(modifier2)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updaters.update(composer1, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updaters.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updaters.updateInt(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updaters.update(composer1, modifier3, ComposeUiNode.SetModifier)
                // summerAnimation is called with flags 0 inside the column, making the animation
                // the column's first child.
                summerAnimation(null, composer1, 0)
                val base = Modifier
                val modifier4 = PaddingModifiers.paddingHorizontalDefault(
                        ComposeInlines.spacedFillWidth(base, f, composer1, base, 1.0f), 32f, 0.0f, 2
                    ).testTag(TestTags.tagFor(SummerDescriptionTag.INSTANCE))
                val alignment = TextAlign.Center
                modifier1 = base
                Texts.annotatedText(
                    string, modifier4, 0L, 0L, 0L, alignment, 0L, 0, false, 0, 0, null, null, null, composer1, 0, 0,
                    523260
                )
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SectionRestartLambda(modifier1, i, 12)
            }
        }

        /**
         * Column with an upper-cased headline, a dashboard image sized 350 and centred annotated
         * text whose second part is bold. Unlike summerOfExtrasSection, the AnnotatedString is
         * built after the column node is opened, before its children are emitted.
         */
        @JvmStatic
        fun summerDashboardSection(modifier: Modifier?, composer: Composer, i: Int) {
            val composer1 = composer.startRestartGroup(-581867676)
            val i1 = i or 6
            val modifier1: Modifier?
            if (((i1 and 3) != 2 || !composer1.skipping)) {
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val f = 24f
                val modifier2 = PaddingModifiers.paddingDefault(fillWidth, 0.0f, f, 0.0f, 0.0f, 13)
                val horizontal = Alignments.CENTER_HORIZONTALLY
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, horizontal, composer1, 48)
                val hashCode = java.lang.Long.hashCode(composer1.compositeKeyHashCode)
                val localMap = composer1.currentCompositionLocalMap
                val modifier3 = composer1.materialize(modifier2)
                val constructor = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(constructor)
                } else {
                    composer1.useNode()
                }
                Updaters.update(composer1, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updaters.update(composer1, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updaters.updateInt(composer1, hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updaters.update(composer1, modifier3, ComposeUiNode.SetModifier)
                composer1.startReplaceGroup(1094162364)
                val builder = AnnotatedBuilder()
                composer1.startReplaceGroup(1094163220)
                val typography = ThemeLocals.TYPOGRAPHY
                val styleIndex = builder.pushStyle((composer1.consume(typography) as AppTypography).body.spanStyle)
                try {
                    builder.append(StringResources.string(composer1, R.string.your_summer_dashboard_description))
                } finally {
                    builder.pop(styleIndex)
                }
                composer1.endReplaceGroup()
                composer1.startReplaceGroup(1094168988)
                val styleIndex1 = builder.pushStyle(
                    SpanStyles.copySpan(
                        (composer1.consume(typography) as AppTypography).body.spanStyle, 0L, FontWeights.BOLD, 65531
                    )
                )
                try {
                    builder.append(StringResources.string(composer1, R.string.your_summer_dashboard_description_bold))
                } finally {
                    builder.pop(styleIndex1)
                }
                composer1.endReplaceGroup()
                val string: AnnotatedString = builder.toAnnotatedString()
                composer1.endReplaceGroup()
                val base = Modifier
                // The title has 64 horizontal padding, twice the 32 used for the description text
                // below it.
                val modifier4 = PaddingModifiers.paddingHorizontalDefault(SizeModifiers.fillMaxWidth(base, 1.0f), 64f, 0.0f, 2).testTag(TestTags.tagFor(DashboardTitleTag.INSTANCE))
                val s = StringResources.string(composer1, R.string.your_summer_dashboard).uppercase(Locale.ROOT)
                val headline = (composer1.consume(typography) as AppTypography).headline
                val alignment = TextAlign.Center
                modifier1 = base
                Texts.text(
                    s, modifier4, 0L, 0L, null, 0L, alignment, 0L, 0, false, 0, 0, null, headline, composer1, 0, 0,
                    130044
                )
                Spacers.spacer(composer1, SizeModifiers.height(modifier1, f))
                val modifier5 = SizeModifiers.size(modifier1, 350f)
                Images.image(
                    Painters.painterResource(R.drawable.summer_of_dashboard, 6, composer1), null, modifier5, null, null,
                    0.0f, null, composer1, 440, 120
                )
                // Reuses the SummerDescriptionTag test tag from summerOfExtrasSection, so a lookup
                // by that tag matches whichever section is on screen, or both when both are shown.
                Texts.annotatedText(
                    string,
                    PaddingModifiers.paddingHorizontalDefault(
                            ComposeInlines.spacedFillWidth(base, f, composer1, base, 1.0f), 32f, 0.0f, 2
                        ).testTag(TestTags.tagFor(SummerDescriptionTag.INSTANCE)),
                    0L, 0L, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, null, null, composer1, 0, 0, 523260
                )
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
                modifier1 = modifier
            }
            val restartScope = composer1.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SectionRestartLambda(modifier1, i, 11)
            }
        }

        /**
         * Toolbar configuration of type CLOSE, with z passed through unchanged.
         */
        @JvmStatic
        fun closeToolbarConfig(z: Boolean): ToolbarConfig {
            val type = ToolbarType.CLOSE
            return ToolbarConfig(type, z)
        }

        /**
         * TRANSPARENT_CLOSE configuration with an empty title.
         */
        @JvmStatic
        fun transparentCloseConfig(): TitledToolbarConfig {
            val type = ToolbarType.TRANSPARENT_CLOSE
            return TitledToolbarConfig(type, "")
        }

        /**
         * Mutates the button's drawable and applies a tint. A null or non-stateful list is set
         * directly, so null removes the tint, while a stateful list is reduced to the single
         * colour for the combined layout and button state, as in tintIconForState. tintMode is
         * applied only when non-null. When mutate returns the same object, no new image is set.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            colorList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var drawable: Drawable? = button.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                if (colorList == null || !colorList.isStateful) {
                    drawable.setTintList(colorList)
                } else {
                    val drawableState = layout.drawableState
                    val drawableState2 = button.drawableState
                    val length = drawableState.size
                    val stateSet = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
                    System.arraycopy(drawableState2, 0, stateSet, length, drawableState2.size)
                    drawable.setTintList(ColorStateList.valueOf(colorList.getColorForState(stateSet, colorList.defaultColor)))
                }
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Reads the global animator duration scale, defaulting to 1 when the setting is absent.
         * Only a scale of exactly 0 reports disabled, so 0.5 still counts as enabled.
         */
        @JvmStatic
        fun areAnimationsEnabled(context: Context): Boolean {
            return Settings.System.getFloat(context.contentResolver, "animator_duration_scale", 1f) != 0.0f
        }

        /**
         * Builds a data specification for a byte range: the URI is template.reference resolved
         * against value, with template's start and length. The cache key is the representation's
         * own key when present, otherwise the reference resolved against the first base URL, which
         * then must exist. nParts passes straight through as the last argument.
         */
        @JvmStatic
        fun buildMediaItem(
            representation: SegmentRepresentation,
            value: String,
            template: UriRange,
            nParts: Int
        ): DataSpecification {
            val map = Collections.EMPTY_MAP
            val templateUrl = UriHelpers.resolveUri(value, template.reference)
            val start = template.start
            val length = template.length
            val cacheKey = representation.cacheKey()
            val str = cacheKey
                ?: UriHelpers.resolveUri((representation.baseUrls.get(0) as BaseUrlEntry).url, template.reference).toString()
            Checks.checkNotNull(templateUrl, "The uri must be set.")
            return DataSpecification(templateUrl, 1, null, ImmutableHeaders.EMPTY, start, length, str, nParts)
        }

        /**
         * Maps integer codes to scale types; 4 and any unlisted code, negatives included, fall to
         * CENTER. Example: 5 gives CENTER_CROP and 7 gives CENTER.
         */
        @JvmStatic
        fun scaleTypeFor(i: Int): ImageView.ScaleType {
            return when (i) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Reads the stream line by line and appends a newline after each line, which normalises
         * line breaks: a CR LF b becomes a LF b LF, and text without a final newline gains one.
         * Decoding uses the platform default charset, and closing the reader also closes the
         * underlying stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStream(stream: InputStream): String {
            val reader = BufferedReader(InputStreamReader(stream))
            val builder = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                builder.append(line)
                builder.append("\n")
            }
            reader.close()
            return builder.toString()
        }

        /**
         * Reads the required string member name. Any IllegalStateException, NumberFormatException
         * or NullPointerException raised while reading is rethrown as JsonParseError with the
         * original as its cause.
         */
        @JvmStatic
        fun parseActionTarget(b: JsonObjectNode): ActionTarget {
            try {
                val name = b.get("name").asString()
                return ActionTarget(name)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type ActionEventActionTarget", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type ActionEventActionTarget", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type ActionEventActionTarget", e)
            }
        }

        /**
         * Reads width and height as numbers, in that order; both are required, and errors are
         * wrapped as in parseActionTarget.
         */
        @JvmStatic
        fun parseViewport(b: JsonObjectNode): Viewport {
            try {
                val width = b.get("width").asNumber()
                val height = b.get("height").asNumber()
                return Viewport(width, height)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Viewport", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Viewport", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Viewport", e)
            }
        }

        /**
         * Converts the id array into a list of strings in array order, presized to the element
         * count; errors are wrapped as in parseActionTarget.
         */
        @JvmStatic
        fun parseAction(b: JsonObjectNode): ActionIds {
            try {
                val elements = b.get("id").asArray().elements
                val list = ArrayList<String?>(elements.size)
                for (node in elements as ArrayList<JsonNode>) {
                    list.add(node.asString())
                }
                return ActionIds(list)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Action", e)
            }
        }

        /**
         * id, name, email and anonymous_id are optional, so a missing member yields null through
         * the safe call. Every member whose key is not in UserInfo.RESERVED_KEYS is copied with
         * its value unchanged into an insertion-ordered map, so extra fields keep document order.
         * Example: members id, plan and region, with only id reserved, give a map of plan then
         * region.
         */
        @JvmStatic
        fun parseUser(b: JsonObjectNode): UserInfo {
            try {
                val idNode = b.get("id")
                val id = idNode?.asString()
                val nameNode = b.get("name")
                val name = nameNode?.asString()
                val emailNode = b.get("email")
                val email = emailNode?.asString()
                val anonymousIdNode = b.get("anonymous_id")
                val anonymousId = anonymousIdNode?.asString()
                val map = LinkedHashMap<String, Any?>()
                for (entry in b.members.entries) {
                    if (entry.key !in UserInfo.RESERVED_KEYS) {
                        map[entry.key] = entry.value
                    }
                }
                return UserInfo(id, name, email, map, anonymousId)
            } catch (e: IllegalStateException) {
                throw JsonParseError("Unable to parse json into type Usr", e)
            } catch (e: NumberFormatException) {
                throw JsonParseError("Unable to parse json into type Usr", e)
            } catch (e: NullPointerException) {
                throw JsonParseError("Unable to parse json into type Usr", e)
            }
        }

        /**
         * Resolves the theme's actionBarSize attribute, following references, and converts the
         * complex dimension to pixels using the current display metrics; returns 0 when the theme
         * does not resolve it.
         */
        @JvmStatic
        fun actionBarHeight(context: Context): Int {
            val value = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
            }
            return 0
        }

        /**
         * Walks ContextWrapper base contexts recursively until an Activity appears. A context that
         * is neither an Activity nor a wrapper, or a wrapper with a null base, ends the walk with
         * null. Example: a wrapper around a wrapper around an Activity returns that Activity after
         * two steps.
         */
        @JvmStatic
        fun findActivity(context: Context): Activity? {
            if (context is Activity) {
                return context
            }
            if (context !is ContextWrapper) {
                return null
            }
            val baseContext = context.baseContext

            if (baseContext == null) {
                return null
            }
            return findActivity(baseContext)
        }

        /**
         * Looks up the colour for stateSet, falling back to the list default, then passes it to
         * ColorHelpers.withAlpha with its alpha doubled and capped at 255. Example: alpha 64
         * becomes 128, and alpha 200 becomes 255. A null list gives colour 0, whose alpha stays 0.
         */
        @JvmStatic
        fun stateColorWithDoubledAlpha(colorList: ColorStateList?, stateSet: IntArray): Int {
            val colorForState = if (colorList != null) {
                colorList.getColorForState(stateSet, colorList.defaultColor)
            } else {
                0
            }
            return ColorHelpers.withAlpha(colorForState, Math.min(Color.alpha(colorForState) * 2, 255))
        }
    }

    abstract fun isAnnotated(annotation: Annotation): Boolean

    /**
     * Implementations receive a byte array together with an offset and length marking the part to
     * handle.
     */
    abstract fun processChunk(offset: Int, length: Int, chunk: ByteArray)

    /**
     * Returns a ComposeModifiers, so callers can chain further calls on the result.
     */
    abstract fun withAnnotation(annotation: Annotation): ComposeModifiers

    abstract fun getDecoder(): ChunkDecoder

    abstract fun getEncoder(): ChunkEncoder
}
