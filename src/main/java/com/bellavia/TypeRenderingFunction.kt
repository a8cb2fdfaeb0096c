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
     * kind picks how p0 is cast. An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        when(this.kind){
            0->{
                val it = p0 as TypeProjection
                // A star projection renders as "*" and its type is not rendered.
                return if(it.isStarProjection()){
                    "*"
                }
                else{
                    val renderedType = this.renderer.renderType(it.getType())
                    // An invariant projection shows only the type. Other variances are prefixed
                    // with their string form and a space.
                    if(it.getProjectionKind() === Variance.INVARIANT){
                        renderedType
                    }
                    else{
                        "${it.getProjectionKind()} $renderedType"
                    }
                }
            }
            else->{
                val it = p0 as KotlinType
                return this.renderer.renderType(it)
            }
        }
    }
}
