package media.mp4;

import java.io.IOException;

import stream.BoxReader;

/* Box(‘colr’) {
unsigned int(32) colour_type; if (colour_type ==
‘nclx’) { /‘* on-screen colours ‘/ unsigned int(16)
colour_primaries; unsigned int(16)
transfer_characteristics; unsigned int(16)
matrix_coefficients; unsigned int(1) full_range_flag;
unsigned int(7) reserved = 0; } else if (colour_type ==
‘rICC’) { ICC_profile; // restricted ICC profile }
else if (colour_type == ‘prof’) { ICC_profile; //
unrestricted ICC profile }
}*/
public final class ColorInfoBox extends VersionedBox {
public int   colorType;
public int[] colorMatrix;

public ColorInfoBox(BoxReader r, BoxHeader head) throws IOException {
super(r, head);

        // Two 16-bit halves are joined high half first: 0x0001 and 0x0002 give 0x00010002. A high
        // half of 0x8000 or more makes the int negative.
        colorType = (r.readUInt16() << 16) | r.readUInt16();
        colorMatrix = new int[] { r.readUInt16(), r.readUInt16(), r.readUInt16()
        };
}
}
