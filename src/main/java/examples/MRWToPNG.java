package examples;

import com.cytania.reader.mrw.MRWReader;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * reads an MRW raw file, prints its size and writes its demosaiced image as a PNG:
 * java examples.MRWToPNG in.mrw out.png
 */
public class MRWToPNG {

    public static void main(String[] args) throws Exception {
        MRWReader reader = new MRWReader(args[0]);
        int width = reader.getWidth(0);
        int height = reader.getHeight(0);
        System.out.println(width + " x " + height);

        int[] pixels = new int[width * height];
        new PixelGrabber(reader.getProducer(0), 0, 0, width, height, pixels, 0, width).grabPixels();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ImageIO.write(image, "png", new File(args[1]));
    }
}
