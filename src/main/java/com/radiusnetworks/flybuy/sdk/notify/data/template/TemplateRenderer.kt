/*
 * Renders a Liquid template string with one shared parser, exposing the app's custom template
 * content under the name app.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.template

import android.content.Context
import com.radiusnetworks.flybuy.sdk.notify.util.getCustomTemplateContent
import liqp.TemplateParser

internal object TemplateRenderer {

    private val parser = TemplateParser.Builder().build()

    /**
     * A null context renders with app bound to null; any parse or render exception returns the
     * template as given.
     */
    fun renderTemplate(context: Context?, template: String): String {
        return try {
            parser.parse(template)
                .render(mapOf("app" to context?.getCustomTemplateContent()))
        } catch (e: Exception) {
            // If we can't render the template, return the original template.
            template
        }
    }
}
