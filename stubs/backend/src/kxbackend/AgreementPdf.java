package kxbackend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import javax.imageio.ImageIO;

/**
 * 合作协议的 PDF（后端替身的一部分，见 Backend.java）：一页 A4，正文用 PDF 阅读器自带的中文字体
 * STSong-Light（UniGB-UCS2-H 编码，不嵌入），签署后在乙方签字处放上签名图片。
 */
final class AgreementPdf {
    private AgreementPdf() {
    }

    /**
     * @param lines     正文各行
     * @param signature 签名图片（PNG/JPEG 字节），未签为 null
     * @param signLine  签名旁的文字（签署日期），未签为 null
     */
    static byte[] build(List<String> lines, byte[] signature, String signLine) throws IOException {
        BufferedImage img = signature == null ? null : ImageIO.read(new ByteArrayInputStream(signature));
        if (signature != null && img == null) throw Call.fail("签名图片无法识别");

        StringBuilder content = new StringBuilder("BT\n");
        float y = 780, lastY = y;
        for (int i = 0; i < lines.size(); i++) {
            float size = i == 0 ? 18 : 12;
            float x = i == 0 ? 220 : 60;
            content.append("/F1 ").append(size).append(" Tf 1 0 0 1 ").append(x).append(' ').append(y)
                    .append(" Tm <").append(hex(lines.get(i))).append("> Tj\n");
            lastY = y;
            y -= i == 0 ? 40 : 22;
        }
        if (signLine != null) {
            content.append("/F1 12 Tf 1 0 0 1 380 ").append(lastY - 70).append(" Tm <").append(hex(signLine)).append("> Tj\n");
        }
        content.append("ET\n");
        if (img != null) {
            // 签名按高 50 等比缩放，放在最后一行（乙方签字）的右下
            float h = 50, w = h * img.getWidth() / img.getHeight();
            content.append("q ").append(w).append(" 0 0 ").append(h).append(" 400 ").append(lastY - 50).append(" cm /Im1 Do Q\n");
        }

        List<byte[]> objects = new ArrayList<>();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >>"
                + (img != null ? " /XObject << /Im1 8 0 R >>" : "") + " >> >>"));
        objects.add(stream("", content.toString().getBytes(StandardCharsets.US_ASCII)));
        objects.add(ascii("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>"));
        objects.add(ascii("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 4 >> /FontDescriptor 7 0 R /DW 1000 >>"));
        objects.add(ascii("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        if (img != null) {
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            for (int py = 0; py < img.getHeight(); py++) {
                for (int px = 0; px < img.getWidth(); px++) {
                    int argb = img.getRGB(px, py);
                    int a = argb >>> 24;
                    // 透明处当白底
                    for (int shift = 16; shift >= 0; shift -= 8) {
                        int ch = argb >> shift & 0xff;
                        rgb.write(255 - (255 - ch) * a / 255);
                    }
                }
            }
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + img.getWidth() + " /Height " + img.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8", rgb.toByteArray()));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            out.write(ascii((i + 1) + " 0 obj\n"));
            out.write(objects.get(i));
            out.write(ascii("\nendobj\n"));
        }
        long xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (long off : offsets) tail.append(String.format("%010d 00000 n \n", off));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(ascii(tail.toString()));
        return out.toByteArray();
    }

    /** 压缩过的流对象 */
    private static byte[] stream(String dict, byte[] data) throws IOException {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(data);
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(ascii("<< " + dict + " /Filter /FlateDecode /Length " + z.size() + " >>\nstream\n"));
        o.write(z.toByteArray());
        o.write(ascii("\nendstream"));
        return o.toByteArray();
    }

    /** UCS-2 大端的十六进制，UniGB-UCS2-H 按此取字 */
    private static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) sb.append(String.format("%04X", (int) ch));
        return sb.toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
