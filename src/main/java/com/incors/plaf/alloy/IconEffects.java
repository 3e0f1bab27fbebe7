/*
 * Static helpers that return a filtered icon: shaded, glowing then shaded, softened, glowing then
 * softened, or greyed for the disabled state, optionally after softening or shading. Only
 * ImageIcon inputs are filtered; any other icon, and null, is returned as it is. The three filters
 * are single static instances shared by every call.
 */
package com.incors.plaf.alloy;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.incors.filter.GlowFilter;
import com.incors.filter.ShadeFilter;
import com.incors.filter.SoftenFilter;

public class IconEffects {

	/**
	 * The constructor arguments fix each effect's strength for all icons.
	 */
	private static final ShadeFilter shadeFilter = new ShadeFilter(-1, -1, 1, 1);
	private static final GlowFilter glowFilter = new GlowFilter(0f, 1f,
		0f, 1.05f, 0.1f, 1.1f);
        private static final SoftenFilter softenFilter = new SoftenFilter();

	public static Icon shadeIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
			// Each filtering call wraps the filtered image in a new ImageIcon.
			return new ImageIcon(shadeFilter.filter(image));
		}

		return icon;
	}

	public static Icon glowIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
                        // Order matters: glow is applied first, and its result is then shaded.
                        Image temp = glowFilter.filter(image);
			return new ImageIcon(shadeFilter.filter(temp));
		}

		return icon;
	}

        public static Icon softenDisabledIcon(Icon icon) {
            if (icon instanceof ImageIcon) {
                Image image = ((ImageIcon)icon).getImage();
                Image temp = softenFilter.filter(image);
                // GrayFilter.createDisabledImage greys the softened image, so the disabled icon
                // keeps the softening.
                return new ImageIcon(GrayFilter.createDisabledImage(temp));
            }
            return icon;
        }

	public static Icon shadeDisabledIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
			Image temp = shadeFilter.filter(image);
			return new ImageIcon(GrayFilter.createDisabledImage(temp));
		}

		return icon;
	}

        public static Icon glowSoftenIcon(Icon icon)
        {
            if (icon instanceof ImageIcon)
            {
                    Image image = ((ImageIcon)icon).getImage();
                    // The glowing image is softened here, where glowIcon shades it instead.
                    Image temp = glowFilter.filter(image);
                    return new ImageIcon(softenFilter.filter(temp));
            }

            return icon;
        }

	public static Icon softenIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
			return new ImageIcon(softenFilter.filter(image));
		}

		return icon;
	}

	public static Icon disabledIcon(Icon icon)
	{

		if (icon instanceof ImageIcon)
		{
			Image image = ((ImageIcon)icon).getImage();
			return new ImageIcon(GrayFilter.createDisabledImage(image));
		}

		return icon;
	}
}
