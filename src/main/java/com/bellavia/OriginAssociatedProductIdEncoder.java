/*
 * Writes a product's origin associated product id into an EncoderContext under the field name
 * originAssociatedProductId, using one shared instance.
 */
package com.bellavia;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder
implements ValueEncoder {
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();
    public static final FieldDescriptor ORIGIN_ASSOCIATED_PRODUCT_ID_KEY = FieldDescriptor.of("originAssociatedProductId");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        AssociatedProduct product = (AssociatedProduct) object;
        EncoderContext context = (EncoderContext) object2;
        // The Integer id is passed on as is, including null, and an argument that is not
        // AssociatedProductData fails the cast.
        Integer productId = ((AssociatedProductData) product).originAssociatedProductId;
        context.add(ORIGIN_ASSOCIATED_PRODUCT_ID_KEY, productId);
    }
}
