/*
 * Builds a rounded corner as a quarter circle of radius f2 * f, starting at 180 degrees and
 * sweeping 90, with a matching shadow operation. It leaves the path's end point and shadow angle
 * at 270 degrees.
 */
package com.bellavia;

import java.util.ArrayList;

public final class RoundedCornerTreatment extends BackgroundModifiers {
    @Override // com.bellavia.BackgroundModifiers
    public final void getCornerPath(CornerShapePath shapePath, float f, float f2) {
        float f3 = f2 * f;
        shapePath.reset(f3, 180.0f, 90.0f);
        float f4 = f3 * 2.0f;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, f4, f4);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        ((ArrayList) shapePath.operations).add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        shapePath.addConnectingShadow(180.0f);
        ((ArrayList) shapePath.shadowOperations).add(shadow);
        shapePath.currentShadowAngle = 270.0f;
        // Center and radius of the arc's bounding box, used to place the end point at 270 degrees.
        float f8 = (0.0f + f4) * 0.5f;
        float f9 = (f4 - 0.0f) / 2.0f;
        double angle = 270.0f;
        // At 270 degrees cos is about 0 and sin is -1, so with radius 8 the end lands at about (8,
        // 0), the top of the arc.
        shapePath.endX = (((float) Math.cos(Math.toRadians(angle))) * f9) + f8;
        shapePath.endY = (f9 * ((float) Math.sin(Math.toRadians(angle)))) + f8;
    }
}
