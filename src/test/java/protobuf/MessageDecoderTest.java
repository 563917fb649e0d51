package protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The schema's own keys are hidden strings, all "" in this build, so a field's kind and type are one
 * value and a message type is found in the same table as the tag names.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDecoderTest {

    @Test
    public void decodesAMessageEncodedByHandFromItsSchema() throws Exception {
        JSONObject schema = new JSONObject(
                "{\"onPush\":{\"\":{\"1\":\"item\",\"2\":\"list\",\"OBJECT\":{\"\":{}},\"ARRAY\":{\"\":{}}},"
                        + "\"item\":{\"\":\"OBJECT\"},\"list\":{\"\":\"ARRAY\"}}}");
        // field 1 (tag 1 << 3): an empty message; field 2 (tag 2 << 3): a repeated empty message
        byte[] encoded = {0x08, 0x00, 0x10, 0x00};

        String decoded = new MessageDecoder(schema).decode("onPush", encoded);

        assertEquals("{\"item\":{},\"list\":[{}]}", decoded);
    }

    @Test
    public void aRepeatedByteArrayIsReadWholeAndTheFieldsAfterItStayInPlace() throws Exception {
        // "ARRAY" is no message type here, so the list's values are byte arrays
        JSONObject schema = new JSONObject(
                "{\"onPush\":{\"\":{\"1\":\"item\",\"2\":\"list\",\"OBJECT\":{\"\":{}}},"
                        + "\"item\":{\"\":\"OBJECT\"},\"list\":{\"\":\"ARRAY\"}}}");
        // field 2: the bytes 1 and -1; field 1: an empty message
        byte[] encoded = {0x10, 0x02, 0x01, (byte) 0xff, 0x08, 0x00};

        String decoded = new MessageDecoder(schema).decode("onPush", encoded);

        assertEquals("{\"list\":[[1,-1]],\"item\":{}}", decoded);
    }

    @Test
    public void refusesAMessageWithoutRoute() {
        MessageDecoder decoder = new MessageDecoder(new JSONObject());

        assertThrows(PomeloException.class, () -> decoder.decode("", new byte[]{0x08}));
    }
}
