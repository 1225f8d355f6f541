/*
 * Converts Votes to and from kotlinx.serialization structures with two optional int elements:
 * harmless at index 0 and malicious at index 1. Decoding reads the elements in whatever order the
 * input gives and records the ones it saw in a bitmask. It passes that mask to the Votes
 * constructor, which zeroes any missing count. Encoding writes a count only when it is nonzero or
 * the encoder asks for defaults. Both directions rely on the element indexes fixed by the shared
 * descriptor.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class Votes$$serializer implements GeneratedSerializer<Votes> {
    private static final SerialDescriptor descriptor;
    /**
     * INSTANCE is assigned before the static block below runs, because static initializers run in
     * textual order; the block passes INSTANCE to the descriptor, so moving this line after the
     * block would pass null.
     */
    public static final Votes$$serializer INSTANCE = new Votes$$serializer();

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyteria.vtscansuite.data.model.Votes", INSTANCE, 2);
        // The true flag makes each element optional, so input may omit it, and the order of the
        // addElement calls fixes the indexes 0 and 1.
        serialDescriptor.addElement("harmless", true);
        serialDescriptor.addElement("malicious", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // One IntSerializer per element, in descriptor index order.
        return new KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Votes deserialize(Decoder decoder) {
        int malicious = 0;
        int harmless = 0;
        boolean reading = true;
        // Bit 1 marks harmless as seen and bit 2 marks malicious. For example, input holding only
        // malicious gives mask 2, so Votes keeps malicious and sets harmless to 0.
        int mask = 0;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // DECODE_DONE ends the read loop.
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                harmless = beginStructure.decodeIntElement(descriptor, 0);
                mask |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0, 1 or DECODE_DONE is rejected instead of skipped.
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                malicious = beginStructure.decodeIntElement(descriptor, 1);
                mask |= 2;
            }
        }
        // endStructure must follow the loop so the decoder can close the object.
        beginStructure.endStructure(descriptor);
        // Argument order is presence bits, harmless, malicious.
        return new Votes(mask, harmless, malicious);
    }

    @Override
    public final void serialize(Encoder encoder, Votes value) {
        int harmless = value.harmless;
        int malicious = value.malicious;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // A zero count is skipped unless the encoder wants defaults, because decoding turns a
        // missing element back into 0. For example, harmless 0 with malicious 5 encodes only
        // malicious.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || harmless != 0) {
            beginStructure.encodeIntElement(descriptor, 0, harmless);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || malicious != 0) {
            beginStructure.encodeIntElement(descriptor, 1, malicious);
        }
        beginStructure.endStructure(descriptor);
    }
}
