/*
 * Parses a JSON text-document object into Lottie's DocumentData. Each known short key is read into
 * a local, and any other name is skipped together with its value. Absent fields keep their
 * defaults: null strings, zero numbers and colors, CENTER justification and true for the last
 * flag.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextDocumentParser implements ValueParser {
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();

    /**
     * selectName returns a name's index in this list, so the switch cases follow it: "t" is case 0
     * and "of" is case 10.
     */
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

    @Override
    public Object parse(JsonReader reader, float f) throws IOException {
        DocumentData.Justification justification = DocumentData.Justification.CENTER;
        reader.beginObject();
        String str = null;
        String str2 = null;
        float f2 = 0.0f;
        int i = 0;
        float f3 = 0.0f;
        float f4 = 0.0f;
        int i2 = 0;
        int i3 = 0;
        float f5 = 0.0f;
        boolean z = true;
        while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    str = reader.nextString();
                    break;
                case 1:
                    str2 = reader.nextString();
                    break;
                case 2:
                    f2 = (float) reader.nextDouble();
                    break;
                case 3:
                    int q = reader.nextInt();
                    DocumentData.Justification center = DocumentData.Justification.CENTER;
                    // A value from 0 up to CENTER's ordinal selects that enum constant, and
                    // anything larger or negative falls back to CENTER. Example: 7 or -1 gives
                    // CENTER, while 0 gives values()[0].
                    justification = (q > center.ordinal() || q < 0) ? center : DocumentData.Justification.values()[q];
                    break;
                case 4:
                    i = reader.nextInt();
                    break;
                case 5:
                    f3 = (float) reader.nextDouble();
                    break;
                case 6:
                    f4 = (float) reader.nextDouble();
                    break;
                case 7:
                    // Colors are read into packed ints by ValueUtils.readColor.
                    i2 = ValueUtils.readColor(reader);
                    break;
                case 8:
                    i3 = ValueUtils.readColor(reader);
                    break;
                case 9:
                    f5 = (float) reader.nextDouble();
                    break;
                case 10:
                    z = reader.nextBoolean();
                    break;
                default:
                    // Skipping both the name and its value keeps the reader at the next property.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Values go to the constructor in the same order as the keys in PROPERTY_NAMES.
        return new DocumentData(str, str2, f2, justification, i, f3, f4, i2, i3, f5, z);
    }
}
