/*
 * Builds and caches one ProtoSchema per generated message class, shared through the static
 * instance. getSchema checks the concurrent cache first. On a miss it checks the class kind, looks
 * up its descriptor and picks a schema: a SetMessageSchema when flag bit 2 is set, otherwise a
 * FieldMessageSchema built from the lite or full factories. PROTO3 syntax gets no extensions
 * schema. putIfAbsent makes concurrent callers share the first schema stored.
 */
package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final MessageInfoProvider schemaFactory;
    /**
     * Created at class load; the public constructor still allows separate registries with their
     * own caches.
     */
    public static final SchemaRegistry instance = new SchemaRegistry();

    public SchemaRegistry() {
        this.schemaFactory = new MessageInfoProvider(1);
    }

    public final ProtoSchema getSchema(Class<?> messageType) {
        // ConcurrentHashMap rejects null keys, so a null class is checked before the lookup.
        Charsets3.checkNotNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        ProtoSchema schema = (ProtoSchema) concurrentHashMap.get(messageType);
        if (schema == null) {
            MessageInfoProvider factory = this.schemaFactory;
            factory.getClass();
            Class generatedClassRef = SchemaSupport.generatedMessageClass;
            // A non-lite class passes when generatedMessageClass is null; otherwise it must extend
            // that class or the method throws IllegalArgumentException.
            if (!LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                Class generatedClass = SchemaSupport.generatedMessageClass;
                if (generatedClass != null && !generatedClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageDescriptor descriptor = ((MessageInfoLookup) factory.infoLookup).find(messageType);
            int flags = descriptor.flags;
            AbstractProtoMessage defaultInstance = descriptor.defaultInstance;
            // flag bit 2 marks message-set style messages
            if ((flags & 2) == 2) {
                if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                    UnknownFieldsSchema liteUnknownFields = SchemaSupport.liteUnknownFields;
                    ExtensionsSchema liteExtensions = ExtensionSupport.liteExtensions;
                    schema = new SetMessageSchema(liteUnknownFields, liteExtensions, defaultInstance);
                } else {
                    UnknownFieldsSchema fullUnknownFields = SchemaSupport.fullUnknownFields;
                    ExtensionsSchema fullExtensions = ExtensionSupport.fullExtensions;
                    // Message-set schemas for full classes need the full extensions schema; a null
                    // value fails fast here instead of producing a schema without extension
                    // support.
                    if (fullExtensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new SetMessageSchema(fullUnknownFields, fullExtensions, defaultInstance);
                }
            } else if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                // PROTO3 gets null extensions; every other syntax gets the lite extensions schema.
                switch (descriptor.syntax()) {
                    case PROTO3:
                        schema = FieldMessageSchema.newSchema(descriptor, InstanceFactories.lite, ListSchemas.lite, SchemaSupport.liteUnknownFields, null, MapSchemas.lite);
                        break;
                    default:
                        schema = FieldMessageSchema.newSchema(descriptor, InstanceFactories.lite, ListSchemas.lite, SchemaSupport.liteUnknownFields, ExtensionSupport.liteExtensions, MapSchemas.lite);
                        break;
                }
            } else {
                switch (descriptor.syntax()) {
                    case PROTO3:
                        schema = FieldMessageSchema.newSchema(descriptor, InstanceFactories.full, ListSchemas.full, SchemaSupport.fullUnknownFields, null, MapSchemas.full);
                        break;
                    default: {
                        InstanceFactory instanceFactory = InstanceFactories.full;
                        ListSchema listSchema = ListSchemas.full;
                        UnknownFieldsSchema fullUnknownFields = SchemaSupport.fullUnknownFields;
                        ExtensionsSchema fullExtensions = ExtensionSupport.fullExtensions;
                        // Same requirement as the message-set branch: full non-PROTO3 schemas
                        // cannot be built without full extensions.
                        if (fullExtensions == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                        schema = FieldMessageSchema.newSchema(descriptor, instanceFactory, listSchema, fullUnknownFields, fullExtensions, MapSchemas.full);
                        break;
                    }
                }
            }
            // If another thread stored a schema first, that one is returned and this one
            // discarded, so every caller gets one shared schema per class.
            ProtoSchema existing = (ProtoSchema) concurrentHashMap.putIfAbsent(messageType, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
}
