/*
 * Defines a Swing look and feel built on Metal that swaps many of Metal's UI defaults for its own
 * colours, fonts, icons and borders, and points several component UI IDs at custom delegate
 * classes. Swing calls initClassDefaults and initComponentDefaults while it builds the defaults
 * table for a look and feel. Each of them calls super first, so Metal fills the table and the
 * values here then overwrite Metal's entries. Component values are collected into one map in
 * statement order, so when a key is put more than once the last put wins. Only after that is the
 * map copied into the table in a single step.
 */
package com.norvono.viscontainer;

import com.norvono.viscontainer.swingcomponents.easinternalframe.EASCloseIcon;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrameBorder;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASMaximizeIcon;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASMinimizeIcon;
import com.norvono.viscontainer.swingcomponents.easinternalframe.EASRestoreIcon;
import com.norvono.viscontainer.swingcomponents.eastoolbar.VisToolBarBorder;
import com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonBorder;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
    Description: The EAS Look and Feel.
*/
public class VisLookAndFeel extends MetalLookAndFeel {
    /**
        We just return our defined values in here as a look and feel ID
        string.
        @return returns the LAF ID.
    */
	public String getID() {
		return "IBMEASLAF";
	}
    /**
        We just return our defined value in here as a look and feel name string.

        @return returns the LAF name.
    */
	public String getName() {
		return "EAS Visualizer";
	}

	/**
	 * Runs after Metal's own component defaults are in the table, so any key put here replaces
	 * Metal's value for that key. Keys that are not put here keep Metal's value.
	 */
	protected void initComponentDefaults(UIDefaults table) {
       // need to setup the proper defaults for the EAS stuff:

        super.initComponentDefaults(table);
        // A scratch map that absorbs the many repeated keys below. Hashtable accepts no null key
        // or value, so every entry put here must be non-null.
        Map temp = new Hashtable();

		// Start of the first run of colours, which sets light backgrounds. Several of these keys
		// are put again further down, and only the last put counts. For example,
		// Viewport.background becomes 0xe0e2eb here, 0x3d6080 in the dark run and 0xe0e2eb again
		// later, so it ends up light.
		temp.put("Viewport.background",new ColorUIResource(0xe0e2eb));
		temp.put("control",new ColorUIResource(0xe0e2eb));
		temp.put("ComboBox.background",new ColorUIResource(0xe0e2eb));
		temp.put("SplitPane.background",new ColorUIResource(0xe0e2eb));
		temp.put("Panel.background",new ColorUIResource(0xe0e2eb));
		// Table.gridColor is put again later with the same 0xd6dce2, so the repeat leaves the
		// result unchanged.
		temp.put("Table.gridColor",new ColorUIResource(0xd6dce2));
		temp.put("Table.shadow",new ColorUIResource(0x3d6080));
		temp.put("Table.darkShadow",new ColorUIResource(0x3d6080));
		temp.put("Label.background",new ColorUIResource(0xe0e2eb));

		temp.put("CheckBox.background",new ColorUIResource(0xe0e2eb));

		temp.put("TableHeader.background",new ColorUIResource(0xe0e2eb));

		temp.put("TableHeader.foreground",new ColorUIResource(0x3d6080));

		// This value does not last: TabbedPane.background is later set to 0x3d6080 and finally to
		// 0x9c9a9c, which is the value that reaches the table.
		temp.put("TabbedPane.background",new ColorUIResource(0xe0e2eb));

		temp.put("MenuItem.background",new ColorUIResource(0xe0e2eb));

		// The lower-case menu key is put four times: 0xe0e2eb here, then 0x3d6080, then 0xe0e2eb,
		// and last 0xff6666 under the menubar settings. So 0xff6666 is what gets copied into the
		// table.
		temp.put("menu",new ColorUIResource(0xe0e2eb));
		temp.put("TabbedPane.darkShadow",new ColorUIResource(0x3d6080));

		temp.put("TableHeader.darkShadow",new ColorUIResource(0x3d6080));

		temp.put("Button.background",new ColorUIResource(0xe0e2eb));

		temp.put("control.shadow",new ColorUIResource(0x3d6080));
		// MenuBar.background starts dark here but is put again three more times, and the last two
		// puts are both 0xe0e2eb. So the menu bar ends up with the light background.
		temp.put("MenuBar.background",new ColorUIResource(0x3d6080));

		temp.put("Menu.background",new ColorUIResource(0x3d6080));

		temp.put("ScrollPane.background",new ColorUIResource(0x3d6080));

		// GlassButton.foreground is not a key Metal defines, so there is no earlier value to
		// replace. It only has an effect if some component or UI delegate looks it up by this
		// name.
		temp.put("GlassButton.foreground",new ColorUIResource(Color.white));

        // ColorUIResource(int) reads the value as 0xRRGGBB and makes an opaque colour. So 0x3d6080
        // is red 61, green 96 and blue 128, and this dark value is reused for most shadow and
        // dark-shadow keys in the runs that follow.
        temp.put("Button.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("CheckBox.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ComboBox.buttonDarkShadow",new ColorUIResource( 0x3d6080 ));

        // 0xa9b6cb is red 169, green 182 and blue 203, the same colour that
        // Table.selectionBackground builds from separate components further down.
        temp.put("ComboBox.selectionBackground",new ColorUIResource( 0xa9b6cb ));

        temp.put("controlDkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("InternalFrame.borderDarkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("List.focusCellBorderColor",new ColorUIResource( 0x3d6080 ));

        temp.put("RadioButton.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ScrollBar.thumbDarkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Slider.focus",new ColorUIResource( 0x3d6080 ));

        temp.put("SplitPane.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Table.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("TextField.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ToggleButton.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ToolBar.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Tree.hash",new ColorUIResource( 0x3d6080 ));

        // Shadows and disabled or inactive text all use the dark colour. Three keys in this run
        // are replaced later: MenuBar.shadow becomes 0xff6666, MenuItem.disabledForeground becomes
        // Color.gray and Slider.shadow becomes Color.cyan.
        temp.put("Button.disabledForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("Button.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("CheckBox.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ComboBox.buttonShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ComboBox.disabledForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("controlShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("EditorPane.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("FormattedTextField.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("InternalFrame.borderShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("InternalFrame.resizeIconShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Label.disabledForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuBar.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuItem.disabledForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("PasswordField.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("ProgressBar.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("RadioButton.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("RadioButtonMenuItem.disabledForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("ScrollBar.thumbShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Separator.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("Separator.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Slider.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("SplitPane.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("TabbedPane.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Table.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("TextArea.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("TextField.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("TextField.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("textInactiveText",new ColorUIResource( 0x3d6080 ));

        temp.put("TextPane.inactiveForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("ToggleButton.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("ToolBar.shadow",new ColorUIResource( 0x3d6080 ));

        // The caption border keys keep this light value. The three InternalFrame border colour
        // keys set here and in the next run are later replaced by 0x214263.
        temp.put("activeCaptionBorder",new ColorUIResource( 0xe0e2eb ));

        temp.put("inactiveCaptionBorder",new ColorUIResource( 0xe0e2eb ));

        temp.put("InternalFrame.activeBorderColor",new ColorUIResource( 0xe0e2eb ));

        temp.put("InternalFrame.inactiveBorderColor",new ColorUIResource( 0xe0e2eb ));

        temp.put("scrollbar",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollBar.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollBar.trackForeground",new ColorUIResource( 0xe0e2eb ));

        // Each of these twelve dark backgrounds is put again further down. So none of the dark
        // values in this run reaches the table, and changing them here alone has no effect.
        temp.put("Button.background",new ColorUIResource( 0x3d6080 ));

        temp.put("CheckBox.background",new ColorUIResource( 0x3d6080 ));

        temp.put("control",new ColorUIResource( 0x3d6080 ));

        temp.put("Label.background",new ColorUIResource( 0x3d6080 ));

        temp.put("menu",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuBar.background",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuItem.background",new ColorUIResource( 0x3d6080 ));

        temp.put("Panel.background",new ColorUIResource( 0x3d6080 ));

        temp.put("SplitPane.background",new ColorUIResource( 0x3d6080 ));

        temp.put("TabbedPane.background",new ColorUIResource( 0x3d6080 ));

        temp.put("TableHeader.background",new ColorUIResource( 0x3d6080 ));

        temp.put("Viewport.background",new ColorUIResource( 0x3d6080 ));

        // Light backgrounds for components not covered above. Slider.foreground is the one key in
        // this run that is overridden later, by 0x214263, while Slider.background is repeated
        // later with the same value.
        temp.put("ColorChooser.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ColorChooser.swatchesDefaultRecentColor",new ColorUIResource( 0xe0e2eb ));

        temp.put("ComboBox.buttonBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("ComboBox.disabledBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("FormattedTextField.inactiveBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("InternalFrame.borderColor",new ColorUIResource( 0xe0e2eb ));

        temp.put("InternalFrame.minimizeIconBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("OptionPane.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("PasswordField.inactiveBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("ProgressBar.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ProgressBar.selectionForeground",new ColorUIResource( 0xe0e2eb ));

        temp.put("RadioButton.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollBar.foreground",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollBar.thumb",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollPane.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Slider.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Slider.foreground",new ColorUIResource( 0xe0e2eb ));

        temp.put("Spinner.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Spinner.foreground",new ColorUIResource( 0xe0e2eb ));

        temp.put("TextField.inactiveBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("ToggleButton.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ToolBar.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ToolBar.dockingBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("ToolBar.floatingBackground",new ColorUIResource( 0xe0e2eb ));

        // From here to the menubar settings the light first-run values are restored over the dark
        // run. TabbedPane.background is the one exception and is given 0x9c9a9c instead.
        temp.put("Viewport.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("control",new ColorUIResource( 0xe0e2eb ));

        temp.put("SplitPane.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Panel.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Table.gridColor",new ColorUIResource( 0xd6dce2 ));

        temp.put("Table.shadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Table.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Label.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("CheckBox.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("TableHeader.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("TableHeader.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("TabbedPane.background",new ColorUIResource( 0x9c9a9c ));

        temp.put("MenuItem.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("menu",new ColorUIResource( 0xe0e2eb ));

        temp.put("TabbedPane.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("TableHeader.darkShadow",new ColorUIResource( 0x3d6080 ));

        temp.put("Button.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("control.shadow",new ColorUIResource( 0x3d6080 ));
        // Set again to the same light value under the menubar settings, so this put and that one
        // agree.
        temp.put("MenuBar.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("ScrollPane.Background",new ColorUIResource( 0x3d6080 ));


        // menubar settings


        temp.put("menu", new ColorUIResource(0xff6666));


        // Menu and menu bar colours. Menu.background was 0x3d6080 in the first run and becomes
        // 0xe0e2eb here. Accelerator text, the menu bar foreground, highlight and shadow all use
        // 0xff6666.
        temp.put("Menu.acceleratorForeground",new ColorUIResource( 0xff6666 ));

        temp.put("Menu.acceleratorSelectionForeground",new ColorUIResource( 0xff6666 ));

        temp.put("Menu.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Menu.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("Menu.selectionBackground",new ColorUIResource( 0xe0e2eb ));

        temp.put("Menu.selectionForeground",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuBar.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("MenuBar.foreground",new ColorUIResource( 0xff6666 ));

        temp.put("MenuBar.highlight",new ColorUIResource( 0xff6666 ));

        temp.put("MenuBar.shadow",new ColorUIResource( 0xff6666 ));





        // Selected menu items get the dark background with white text. The radio-button and
        // check-box menu items below follow the same light-normal, dark-selected scheme.
        temp.put("MenuItem.selectionBackground",new ColorUIResource( 0x3d6080 ));

        // Unlike most values here this one is a plain Color rather than a ColorUIResource. The map
        // takes it as-is because it is non-null.
        temp.put("MenuItem.selectionForeground",Color.white);

        temp.put("MenuItem.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("MenuItem.disabledForeground",Color.gray);

        temp.put("Slider.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("Slider.foreground",new ColorUIResource( 0x214263 ));

        // Slider.highlight and Slider.shadow are plain Color constants. The shadow value replaces
        // the 0x3d6080 put earlier in the shadow run.
        temp.put("Slider.highlight",Color.blue);

        temp.put("Slider.shadow",Color.cyan);

        temp.put("RadioButtonMenuItem.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("RadioButtonMenuItem.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("RadioButtonMenuItem.selectionForeground",Color.white);

        temp.put("RadioButtonMenuItem.selectionBackground",new ColorUIResource( 0x3d6080 ));


        temp.put("CheckBoxMenuItem.background",new ColorUIResource( 0xe0e2eb ));

        temp.put("CheckBoxMenuItem.foreground",new ColorUIResource( 0x3d6080 ));

        temp.put("CheckBoxMenuItem.selectionForeground",Color.white );

        temp.put("CheckBoxMenuItem.selectionBackground",new ColorUIResource( 0x3d6080 ));


        // The selected tab gets the light colour, while TabbedPane.background has ended up as
        // 0x9c9a9c. So the selected tab is drawn lighter than the tab area behind it.
        temp.put("TabbedPane.selected",new ColorUIResource( 0xe0e2eb ));

		temp.put("textHighlight",new ColorUIResource(Color.yellow)); // text selection colour
		// In FontUIResource(name, style, size) the size is in points. The outer FontUIResource is
		// built from an identical inner one, so it has the same name, style and size.
		temp.put("TableHeader.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		// Button and TabbedPane text is bold, while the other component fonts listed here are
		// plain. All of them are 11 points.
		temp.put("Button.font", new FontUIResource(new FontUIResource("sansserif", Font.BOLD, 11) ));
		temp.put("Label.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("RadioButton.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("ComboBox.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("Table.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("CheckBox.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("EditorPane.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("List.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("TextField.font", new FontUIResource(new FontUIResource("sansserif", Font.PLAIN, 11) ));
		temp.put("TabbedPane.font", new FontUIResource(new FontUIResource("sansserif", Font.BOLD, 11) ));

		// Internal frame titles are one point larger than the 11-point component fonts and are
		// bold.
		temp.put("InternalFrame.titleFont", new FontUIResource(new FontUIResource("sansserif", Font.BOLD, 12) ));
		// Swing's basic internal frame title pane shows InternalFrame.minimizeIcon on the maximize
		// button while the frame is maximized. That is the key that receives the restore icon
		// below.
		temp.put("InternalFrame.closeIcon",new EASCloseIcon());
		temp.put("InternalFrame.iconifyIcon",new EASMinimizeIcon());
		temp.put("InternalFrame.minimizeIcon",new EASRestoreIcon());
		// These three puts replace the 0xe0e2eb put earlier under the same keys, so the internal
		// frame borders end up as 0x214263.
		temp.put("InternalFrame.activeBorderColor", new ColorUIResource(0x214263));
		temp.put("InternalFrame.inactiveBorderColor", new ColorUIResource(0x214263));
		temp.put("InternalFrame.borderColor", new ColorUIResource(0x214263));
        // Wrapping the border in BorderUIResource marks it as a UIResource.
        // LookAndFeel.installBorder only replaces a component's border when it is null or a
        // UIResource.
        temp.put("InternalFrame.border",new BorderUIResource(new EASJInternalFrameBorder()));
		temp.put("InternalFrame.maximizeIcon",new EASMaximizeIcon());
		// Color(169,182,203) is the same colour as 0xa9b6cb, so table and combo box selections
		// share one background.
		temp.put("Table.selectionBackground",new ColorUIResource(new Color(169,182,203)));
		temp.put("GlassButton.border",new EASButtonBorder(5,12,5,12));
		temp.put("ToolBar.border", new VisToolBarBorder());
        temp.put("MenuItem.acceleratorSelectionForeground",Color.white);


        // A leading slash makes Class.getResource look up image/question_msg.gif from the
        // classpath root, not from this class's package. The same rule applies to the other three
        // option-pane icons.
        temp.put("OptionPane.questionIcon", new IconUIResource(new ImageIcon(getClass().getResource("/image/question_msg.gif"))));
        temp.put("OptionPane.informationIcon", new IconUIResource(new ImageIcon(getClass().getResource("/image/inform_msg.gif"))));
        temp.put("OptionPane.errorIcon", new IconUIResource(new ImageIcon(getClass().getResource("/image/error_msg.gif"))));
        temp.put("OptionPane.warningIcon", new IconUIResource(new ImageIcon(getClass().getResource("/image/warning_msg.gif"))));

		// Copies every collected key into the table and replaces Metal's value wherever a key
		// matches. Because duplicate keys were already settled inside the map, the order of the
		// copy does not matter.
		table.putAll(temp);
	}

	/**
	 * UIDefaults.getUIClass reads the class name stored under a UI ID, then looks that name up as
	 * a key for a Class. Each pair below stores both entries, so the delegate class is found in
	 * the table without being loaded through a class loader.
	 */
	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		// One try wraps every registration. If any Class.forName throws, the puts after it are
		// skipped while earlier pairs and Metal's defaults remain. For example, a failure on the
		// scroll bar class leaves ScrollBarUI mapped to its name without a Class entry, and
		// ToolBarUI onward keeps Metal's delegates.
		try
		{
		// GlassButtonUI is not a Metal UI ID. It is only used by a component whose getUIClassID
		// returns that string.
		table.put("GlassButtonUI","com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonUI");
		table.put("com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonUI",Class.forName("com.norvono.viscontainer.swingcomponents.glassbutton.EASButtonUI"));
		table.put("InternalFrameUI","com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrameUI");
		table.put("com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrameUI",Class.forName("com.norvono.viscontainer.swingcomponents.easinternalframe.EASJInternalFrameUI"));
		table.put("ScrollBarUI","com.norvono.viscontainer.swingcomponents.easscrollbar.EASScrollBarUI");
		table.put("com.norvono.viscontainer.swingcomponents.easscrollbar.EASScrollBarUI",Class.forName("com.norvono.viscontainer.swingcomponents.easscrollbar.EASScrollBarUI"));
		table.put("ToolBarUI","com.norvono.viscontainer.swingcomponents.eastoolbar.VisToolBarUI");
		table.put("com.norvono.viscontainer.swingcomponents.eastoolbar.VisToolBarUI",Class.forName("com.norvono.viscontainer.swingcomponents.eastoolbar.VisToolBarUI"));
		table.put("DesktopPaneUI","com.norvono.viscontainer.swingcomponents.desktoppane.EASDesktopPaneUI");
		table.put("com.norvono.viscontainer.swingcomponents.desktoppane.EASDesktopPaneUI",Class.forName("com.norvono.viscontainer.swingcomponents.desktoppane.EASDesktopPaneUI"));
		table.put("LabelUI","com.norvono.viscontainer.swingcomponents.labelui.VisLabelUI");
		table.put("com.norvono.viscontainer.swingcomponents.labelui.VisLabelUI",Class.forName("com.norvono.viscontainer.swingcomponents.labelui.VisLabelUI"));
        table.put("MenuItemUI","com.norvono.viscontainer.swingcomponents.menuitemui.VisMenuItemUI");
        table.put("com.norvono.viscontainer.swingcomponents.menuitemui.VisMenuItemUI",Class.forName("com.norvono.viscontainer.swingcomponents.menuitemui.VisMenuItemUI"));
		table.put("MenuUI","com.norvono.viscontainer.swingcomponents.menuui.VisMenuUI");
        table.put("com.norvono.viscontainer.swingcomponents.menuui.VisMenuUI",Class.forName("com.norvono.viscontainer.swingcomponents.menuui.VisMenuUI"));

        table.put("CheckBoxMenuItemUI","com.norvono.viscontainer.swingcomponents.checkboxmenuitemui.VisCheckBoxMenuItemUI");
        table.put("com.norvono.viscontainer.swingcomponents.checkboxmenuitemui.VisCheckBoxMenuItemUI",Class.forName("com.norvono.viscontainer.swingcomponents.checkboxmenuitemui.VisCheckBoxMenuItemUI"));
        table.put("RadioButtonMenuItemUI","com.norvono.viscontainer.swingcomponents.radiobuttonmenuitemui.VisRadioButtonMenuItemUI");
        table.put("com.norvono.viscontainer.swingcomponents.radiobuttonmenuitemui.VisRadioButtonMenuItemUI",Class.forName("com.norvono.viscontainer.swingcomponents.radiobuttonmenuitemui.VisRadioButtonMenuItemUI"));
        table.put("SplitPaneUI","com.norvono.viscontainer.swingcomponents.splitter.EASSplitPaneUI");
        table.put("com.norvono.viscontainer.swingcomponents.splitter.EASSplitPaneUI",Class.forName("com.norvono.viscontainer.swingcomponents.splitter.EASSplitPaneUI"));


        }
		catch(Exception f)
		{
			// The failure is printed and the method returns normally, so installing the look and
			// feel carries on with whatever registrations succeeded.
			f.printStackTrace();
		}

	}

}
