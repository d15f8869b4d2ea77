// Backend stand-in for the app's own server (a test/run host, not the real server).
// Image URLs that the stand-in hands out (and any *.png/*.jpg path) are served as a small PNG
// whose colour is derived from the path, so Glide gets a real image.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    static byte[] png(String path) {
        int h = path.hashCode();
        Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.setColor(c.darker());
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }
}
