/*
 * Draws a group of animated vector shapes as one unit. The constructors turn the group's item
 * models into child contents, adopt the first transform model as the group transform and let
 * iterator-processing children act on the list. Drawing, bounds and path queries combine the
 * parent matrix with that transform and walk children from last to first, while key-path lookups
 * match the group name and descend into children. The matrix, path and rectangles are scratch
 * fields shared by these methods and overwritten on each call.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroupLayer implements DrawableContent, PathContent, Task4, MarkerItem {
    /**
     * Null until getShapeContents first runs; later changes to contents aren't reflected.
     */
    public ArrayList cachedContents;
    /**
     * Children in model order; drawing, bounds and path building walk it from the end back to the
     * start.
     */
    public final ArrayList contents;
    public final LottieDriver drawable;
    public final boolean hidden;
    public final CompositingLayer compositor = new CompositingLayer();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF layerBounds = new RectF();
    public final RectF tempBounds = new RectF();
    public final ClickCallback2 layerPaint = new ClickCallback2('\0', 17);
    public final String name;
    /**
     * Stays null when the items hold no TransformModel; every use checks for null.
     */
    public TransformAnimator transform;

    /**
     * Null results from item models are dropped, so children can be fewer than items.
     */
    public ShapeGroupLayer(LottieDriver lottieDrawable, AnimationContext animationContext, ShapeGroupData shapeGroup, ComposeStateHolder drawableKeypath) {
        this(lottieDrawable, animationContext, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, animationContext, shapeGroup.items, drawableKeypath), findTransformModel(shapeGroup.items));
    }

    public ShapeGroupLayer(LottieDriver lottieDrawable, AnimationContext layer, String name2, boolean hidden2, ArrayList contentModels, TransformModel transformModel) {
        this.name = name2;
        this.drawable = lottieDrawable;
        this.hidden = hidden2;
        this.contents = contentModels;
        if (transformModel != null) {
            this.transform = new TransformAnimator(transformModel);
            // The transform's animations join the layer, and this group is registered as its
            // listener.
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }
        ArrayList arrayList = new ArrayList();
        // Iterator-processing children are collected back to front and then called back to front
        // again, so they run in content order: contents A (processing), B, C (processing) give the
        // list C, A and calls to A then C, each with an iterator starting at the end of contents.
        for (int size = contentModels.size() - 1; size >= 0; size--) {
            Content3 content = (Content3) contentModels.get(size);
            if (content instanceof ListIteratorAction) {
                arrayList.add((ListIteratorAction) content);
            }
        }
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ((ListIteratorAction) arrayList.get(size2)).process(contentModels.listIterator(contentModels.size()));
        }
    }

    private static ArrayList createContents(LottieDriver lottieDrawable, AnimationContext layer, List contentModels, ComposeStateHolder drawableKeypath) {
        ArrayList arrayList = new ArrayList(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            Content3 content = ((ContentModifier) contentModels.get(i)).create(lottieDrawable, drawableKeypath, layer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    /**
     * Only the first TransformModel counts; null means the group has no transform.
     */
    private static TransformModel findTransformModel(List list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModifier contentModel = (ContentModifier) list.get(i);
            if (contentModel instanceof TransformModel) {
                return (TransformModel) contentModel;
            }
        }
        return null;
    }

    /**
     * Asks the owning drawable to redraw; the constructor registers this group as a listener on
     * its transform.
     */
    @Override
    public final void run() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void updateContents(List list, List list2) {
        // Starts from the contents before this group; each child, last to first, then sees
        // everything gathered so far plus its earlier siblings, so for A, B, C, C gets list and A,
        // B, then B gets list plus C and A.
        ArrayList arrayList = new ArrayList(list.size() + this.contents.size());
        arrayList.addAll(list);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content3 content = (Content3) this.contents.get(size);
            content.updateContents(arrayList, this.contents.subList(0, size));
            arrayList.add(content);
        }
    }

    @Override
    public final Path getPath() {
        TransformAnimator matrixAnimator = this.transform;
        Matrix matrix2 = this.matrix;
        // Identity when there is no transform; the same Path object is reset and returned on every
        // call.
        matrix2.reset();
        if (matrixAnimator != null) {
            matrix2.set(matrixAnimator.getMatrix());
        }
        Path path2 = this.path;
        path2.reset();
        if (this.hidden) {
            return path2;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content3 content = (Content3) this.contents.get(size);
            if (content instanceof PathContent) {
                path2.addPath(((PathContent) content).getPath(), matrix2);
            }
        }
        return path2;
    }

    public final boolean hasMultipleContents() {
        int count = 0;
        for (int i = 0; i < this.contents.size(); i++) {
            // Counts drawable children and stops at the second; drawable, path-only, drawable
            // returns true at index 2.
            if ((this.contents.get(i) instanceof DrawableContent) && (count = count + 1) >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resolveKeyPath(Node keyPath, int depth, ArrayList accumulator, Node currentPartialKeyPath) {
        String name2 = this.name;
        // A group named __container matches at any depth but adds no key of its own, passing its
        // children the unchanged partial path.
        if (keyPath.matches(depth, name2) || "__container".equals(name2)) {
            if (!"__container".equals(name2)) {
                currentPartialKeyPath = new Node(currentPartialKeyPath);
                currentPartialKeyPath.keys.add(name2);
                // Only a full match records this group as a resolved element; partial matches just
                // extend the path for children.
                if (keyPath.fullyResolvesTo(depth, name2)) {
                    Node resolvedPath = new Node(currentPartialKeyPath);
                    resolvedPath.resolvedElement = this;
                    accumulator.add(resolvedPath);
                }
            }
            if (keyPath.propagateToChildren(depth, name2)) {
                // Children are searched at the depth the key path advances to for this name.
                int childDepth = depth + keyPath.incrementDepthBy(depth, name2);
                for (int i = 0; i < this.contents.size(); i++) {
                    Content3 content = (Content3) this.contents.get(i);
                    if (content instanceof MarkerItem) {
                        ((MarkerItem) content).resolveKeyPath(keyPath, childDepth, accumulator, currentPartialKeyPath);
                    }
                }
            }
        }
    }

    @Override
    public final void bind(Attribute property, Object value) {
        // Values reach only the transform; without one the call has no effect.
        TransformAnimator matrixAnimator = this.transform;
        if (matrixAnimator != null) {
            matrixAnimator.applyValueCallback(property, value);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        Matrix matrix2 = this.matrix;
        // outBounds isn't cleared here; each drawable child's bounds are unioned into whatever the
        // caller passed.
        matrix2.set(parentMatrix);
        TransformAnimator matrixAnimator = this.transform;
        if (matrixAnimator != null) {
            matrix2.preConcat(matrixAnimator.getMatrix());
        }
        RectF rectF = this.tempBounds;
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content3 content = (Content3) this.contents.get(size);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(rectF, matrix2, applyParents);
                outBounds.union(rectF);
            }
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle blurEffect) {
        if (!this.hidden) {
            Matrix matrix2 = this.matrix;
            matrix2.set(parentMatrix);
            TransformAnimator matrixAnimator = this.transform;
            int parentAlpha2 = parentAlpha;
            if (matrixAnimator != null) {
                matrix2.preConcat(matrixAnimator.getMatrix());
                ItemIterator baseKeyframeAnimation = matrixAnimator.opacity;
                // Opacity is a percentage scaling the parent alpha, 100 when unanimated; opacity
                // 50 and parent alpha 255 give 127.
                parentAlpha2 = (int) (((((float) (baseKeyframeAnimation == null ? 100 : ((Integer) baseKeyframeAnimation.getValue()).intValue())) / 100.0f) * ((float) parentAlpha)) / 255.0f * 255.0f);
            }
            LottieDriver lottieDrawable = this.drawable;
            boolean applyOpacityToLayers = lottieDrawable.applyOpacityToLayers;
            // Several children are drawn into one offscreen layer so that group opacity or shadow applies to them together
            boolean requiresOffscreenLayer = applyOpacityToLayers && hasMultipleContents() && parentAlpha2 != 255
                    || blurEffect != null && lottieDrawable.applyShadowToLayers && hasMultipleContents();
            // With an offscreen layer, children draw fully opaque and the layer paint applies the
            // group alpha once.
            int childAlpha = requiresOffscreenLayer ? 255 : parentAlpha2;
            if (requiresOffscreenLayer) {
                RectF rect = this.layerBounds;
                rect.set(0.0f, 0.0f, 0.0f, 0.0f);
                // getBounds rewrites this.matrix with the same parent-times-transform product, so
                // matrix2 stays valid for the children.
                getBounds(rect, parentMatrix, true);
                ClickCallback2 layerOp = this.layerPaint;
                layerOp.alpha = parentAlpha2;
                if (blurEffect != null) {
                    // A fully transparent shadow is dropped from the layer paint.
                    if (Color.alpha(blurEffect.color) > 0) {
                        layerOp.shadow = blurEffect;
                    } else {
                        layerOp.shadow = null;
                    }
                    // The shadow now belongs to the layer, so children get none and it isn't drawn
                    // twice.
                    blurEffect = null;
                } else {
                    layerOp.shadow = null;
                }
                canvas = this.compositor.start(canvas, rect, layerOp);
            } else if (blurEffect != null) {
                // Without a layer each child gets the shadow scaled by the group alpha, on a new
                // ShadowStyle so the caller's instance isn't scaled.
                ShadowStyle blurEffect2 = new ShadowStyle(blurEffect);
                blurEffect2.scaleAlpha(childAlpha);
                blurEffect = blurEffect2;
            }
            for (int size = this.contents.size() - 1; size >= 0; size--) {
                Object content = this.contents.get(size);
                if (content instanceof DrawableContent) {
                    ((DrawableContent) content).draw(canvas, matrix2, childAlpha, blurEffect);
                }
            }
            // Closes the layer opened by compositor.start, compositing the children drawn into it.
            if (requiresOffscreenLayer) {
                this.compositor.finish();
            }
        }
    }

    public final List getShapeContents() {
        // Built once from the PathContent children, in content order.
        if (this.cachedContents == null) {
            this.cachedContents = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i < arrayList.size()) {
                    Content3 content = (Content3) arrayList.get(i);
                    if (content instanceof PathContent) {
                        this.cachedContents.add((PathContent) content);
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return this.cachedContents;
    }
}
