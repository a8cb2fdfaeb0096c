/*
 * Function object that renders Kotlin reflection types as text through a DescriptorRendererImpl,
 * with kind choosing whether the argument is treated as a TypeProjection or a KotlinType.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

public class TypeRenderingFunction(renderer: DescriptorRendererImpl,kind: Int) : Function1<Any?, Any?> {
    // 0 renders a type projection, any other value renders a plain type
    public final val kind: Int
    public final val renderer: DescriptorRendererImpl

    init{
        this.kind = kind
        this.renderer = renderer
    }

    /**
     * kind picks how the argument is cast. An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        when(this.kind){
            0->{
                val projection = argument as TypeProjection
                // Star projections render as "*" without calling the renderer.
                return if(projection.isStarProjection()){
                    "*"
                }
                else{
                    val renderedType = this.renderer.renderType(projection.getType())
                    // Invariant projections show only the rendered type; any other projection kind
                    // is prefixed as its string form followed by a space.
                    if(projection.getProjectionKind() === Variance.INVARIANT){
                        renderedType
                    }
                    else{
                        "${projection.getProjectionKind()} $renderedType"
                    }
                }
            }
            else->{
                // Any kind other than 0 takes this branch, so kind 1 and kind 7 behave the same.
                return this.renderer.renderType(argument as KotlinType)
            }
        }
    }
}
