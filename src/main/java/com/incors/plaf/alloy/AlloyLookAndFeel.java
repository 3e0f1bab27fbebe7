/*
 * Sets up Swing's UI defaults for the Alloy look. It starts from Metal's class and component
 * defaults and overrides ten UI delegates along with many colour, icon, border and text keys. One
 * AlloyColorTheme, given or defaulted, feeds an AlloyGlobals, from which each getDefaults call
 * builds new gradient sets. These sets go into the table under Alloy.* keys, where the button UI
 * reads some of them through UIManager, and their colours are copied into component keys. Entries
 * that derive from other entries are written after them in the table.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.incors.plaf.GradientColor;
import com.incors.plaf.GradientSet;
import com.incors.util.ColorUtils;

/**
 * The Alloy look and feel: Swing's components painted with the gradients of an AlloyColorTheme.
 * Metal's defaults serve wherever Alloy names none.
 */
public class AlloyLookAndFeel extends MetalLookAndFeel {
	/**
	 * Read on every getDefaults call; set once in the constructor.
	 */
	private final AlloyColorTheme theme;

	/**
	 * With no theme given, the grey-and-blue default theme is used.
	 */
	public AlloyLookAndFeel() {
		this(new AlloyDefaultTheme());
	}

	public AlloyLookAndFeel(AlloyColorTheme theme) {
		this.theme = theme;
	}

	public String getName() {
		return "Alloy";
	}

	public String getID() {
		return "Alloy";
	}

	public String getDescription() {
		return "Swing's components painted with the gradients of a colour theme";
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		String prefix = "com.incors.plaf.alloy.";
		// Put after Metal's class defaults, so these ten delegates replace Metal's and every other
		// component keeps its Metal UI.
		table.putDefaults(new Object[] {
			"RootPaneUI", prefix + "AlloyRootPaneUI",
			"ButtonUI", prefix + "AlloyButtonUI",
			"ToggleButtonUI", prefix + "AlloyToggleButtonUI",
			"ComboBoxUI", prefix + "AlloyComboBoxUI",
			"SpinnerUI", prefix + "AlloySpinnerUI",
			"SliderUI", prefix + "AlloySliderUI",
			"TabbedPaneUI", prefix + "AlloyTabbedPaneUI",
			"SplitPaneUI", prefix + "AlloySplitPaneUI",
			"ToolBarUI", prefix + "AlloyToolBarUI",
			"InternalFrameUI", prefix + "AlloyInternalFrameUI",
		});
	}

	/**
	 * Colours come from the theme through the gradient sets: the header set for the titles, the
	 * primary set for the arrow buttons, the others for the button states. They are put after the
	 * Metal theme's own entries, which would replace the tree and title icons.
	 */
	public UIDefaults getDefaults() {
		UIDefaults table = super.getDefaults();
		// A new AlloyGlobals per call, so each call builds its gradient sets afresh from the
		// theme.
		AlloyGlobals globals = new AlloyGlobals(theme);
		Color control = globals.colorScheme.getThemeColor4();
		GradientSet defaultGradients = new AlloyDefaultGradients(globals);
		GradientSet primary = new AlloyPrimaryGradients(globals);
		GradientSet header = new AlloyHeaderGradients(globals);
		GradientSet glow = new AlloyGlowGradients(globals);

		Color title = header.background;
		Color titleText = theme.getTextColorAlt();
		Color border = primary.shadow;
		Color disabled = theme.getDisabledBorderColor();
		Color rollover = glow.background;
		// White at half opacity (alpha 128 of 255), shared by the arrow buttons' inner highlight
		// and arrow shadow.
		Color highlight = new Color(255, 255, 255, 128);
		// Read from Metal's table before Alloy writes anything, so the title icons start from
		// Metal's frame icon.
		Icon frameIcon = table.getIcon("InternalFrame.icon");
		Icon inactiveIcon = IconEffects.softenDisabledIcon(frameIcon);
		// One UIResource insets instance, shared by the button and toggle-button tool bar margins;
		// as a UIResource it is replaced when the look and feel changes.
		Object margin = new InsetsUIResource(2, 2, 2, 2);

		// AlloyButtonUI casts each Alloy.*Gradients value it reads to GradientSet. For disabled
		// buttons it casts the background of the default set to GradientColor, and so does the
		// disabled slider thumb entry below.
		table.putDefaults(new Object[] {
			"Alloy.defaultGradients", defaultGradients,
			"Alloy.rolloverGradients", new AlloyRolloverGradients(globals),
			"Alloy.glowGradients", glow,
			"Alloy.shadowGradients", new AlloyShadowGradients(globals),
			"Alloy.focusGradients", new AlloyFocusGradients(globals),
			"Alloy.lightGradients", new AlloyLightGradients(globals),
			"Alloy.pairGradients", new AlloyPairGradients(globals, control, ColorUtils.adjust(control, 0f, 0f, 0f, 0f, .14f, 0f)),
			"Alloy.primaryGradients", primary,
			"Alloy.headerGradients", header,

			"ArrowButton.background", primary.background,
			"ArrowButton.innerHighlight", highlight,
			"ArrowButton.innerShadow", new Color(0, 0, 0, 32),
			"ArrowButton.arrowColor", theme.getIconColor(),
			"ArrowButton.arrowShadow", highlight,
			"ArrowButton.arrowDisabledColor", disabled,
			"ArrowButton.borderColor", border,
			"ArrowButton.borderDisabledColor", disabled,
			"ArrowButton.rolloverIndicator", rollover,

			"SplitPaneDivider.darkShadow", border,
			"SplitPaneDivider.highlight", theme.getHighlightColor(),
			"SplitPaneDivider.arrowColor", theme.getIconColor(),
			"SplitPaneDivider.arrowPressedColor", theme.getPressedColor(),
			"SplitPaneDivider.arrowRolloverColor", rollover,

			"Slider.thumbBorderColor", border,
			"Slider.thumbBorderDisabledColor", disabled,
			"Slider.thumbBackground", theme.getThumbColor(),
			"Slider.thumbBackgroundDisabled", ((GradientColor) defaultGradients.background).getDisabledColor(),
			"Slider.select", theme.getSelectionColor(),
			"Slider.rolloverIndicator", rollover,
			"Slider.horizontalThumbIcon", AlloyIconFactory.getHorizontalSliderThumbIcon(),
			"Slider.verticalThumbIcon", AlloyIconFactory.getVerticalSliderThumbIcon(),

			"CheckBox.iconBorderColor", border,
			"CheckBox.iconBorderDisabledColor", disabled,
			"CheckBox.select", theme.getIconColor(),
			"CheckBox.rolloverIndicator", rollover,
			"CheckBox.icon", AlloyIconFactory.getCheckBoxIcon(),
			"RadioButton.iconBorderColor", border,
			"RadioButton.iconBorderDisabledColor", disabled,
			"RadioButton.select", theme.getIconColor(),
			"RadioButton.rolloverIndicator", rollover,
			"RadioButton.icon", AlloyIconFactory.getRadioButtonIcon(),
			"Tree.collapsedIcon", AlloyIconFactory.getTreeCollapsedIcon(),

			"Button.toolBarMargin", margin,
			"ToggleButton.toolBarMargin", margin,

			"RootPane.titleBackground", title,
			"RootPane.titleForeground", titleText,
			"RootPane.titleFont", table.getFont("InternalFrame.titleFont"),
			"RootPane.titleIcon", frameIcon,
			"RootPane.titleInactiveIcon", inactiveIcon,
			"RootPane.windowBindings", new Object[] {
				"shift ESCAPE", "showSystemMenu",
				"ctrl SPACE", "showSystemMenu"},
			"OptionPane.informationDialog.titlePane.background", title,
			"OptionPane.informationDialog.titlePane.foreground", titleText,

			"InternalFrame.titleBackground", title,
			"InternalFrame.titleForeground", titleText,
			"InternalFrame.inactiveIcon", inactiveIcon,
			"InternalFrame.restoreIcon", table.getIcon("InternalFrame.minimizeIcon"),

			"AlloyTitlePane.restoreTitle", "Restore",
			"AlloyTitlePane.iconifyTitle", "Minimize",
			"AlloyTitlePane.maximizeTitle", "Maximize",
			"AlloyTitlePane.closeTitle", "Close",
			"AlloyTitlePane.restoreButtonToolTipText", "Restore",
			"AlloyTitlePane.iconifyButtonToolTipText", "Minimize",
			"AlloyTitlePane.maximizeButtonToolTipText", "Maximize",
			"AlloyTitlePane.closeButtonToolTipText", "Close",
			"AlloyTitlePane.restoreMnemonic", Integer.toString(KeyEvent.VK_R),
			"AlloyTitlePane.iconifyMnemonic", Integer.toString(KeyEvent.VK_N),
			"AlloyTitlePane.maximizeMnemonic", Integer.toString(KeyEvent.VK_X),
			"AlloyTitlePane.closeMnemonic", Integer.toString(KeyEvent.VK_C),
		});

		// one border for each decoration style, in its title colour
		String[] dialogs = {"information", "error", "question", "warning"};
		// Runs after the table is filled, so the information border takes the header title colour
		// put above, while error, question and warning take the title colours already in Metal's
		// table; each gets the primary shadow as its outline.
		for (int i = 0; i < dialogs.length; i++) {
			table.put("RootPane." + dialogs[i] + "DialogBorder", windowBorder(
				table.getColor("OptionPane." + dialogs[i] + "Dialog.titlePane.background"), border));
		}
		// Frame, dialog and palette windows share the header title colour, but each gets its own
		// border instance.
		table.put("RootPane.frameBorder", windowBorder(title, border));
		table.put("RootPane.dialogBorder", windowBorder(title, border));
		table.put("RootPane.paletteBorder", windowBorder(title, border));

		// the title buttons glow under the mouse and are shaded while pressed
		String[] buttons = {"iconify", "maximize", "restore", "close", "paletteClose"};
		for (int i = 0; i < buttons.length; i++) {
			// Restore reads the minimize icon just put under InternalFrame.restoreIcon, so its
			// rollover and pressed variants derive from that icon.
			Icon icon = table.getIcon("InternalFrame." + buttons[i] + "Icon");
			table.put("InternalFrame." + buttons[i] + "RolloverIcon", IconEffects.glowIcon(icon));
			table.put("InternalFrame." + buttons[i] + "PressedIcon", IconEffects.shadeIcon(icon));
		}
		return table;
	}

	/**
	 * A 1-pixel outline in dark around a 3-pixel band in color, so the border takes 4 pixels on
	 * each side; BorderUIResource marks it as set by the look and feel.
	 */
	private static Object windowBorder(Color color, Color dark) {
		return new BorderUIResource(BorderFactory.createCompoundBorder(
			BorderFactory.createLineBorder(dark), BorderFactory.createLineBorder(color, 3)));
	}
}
