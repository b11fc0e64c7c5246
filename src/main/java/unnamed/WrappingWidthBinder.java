package unnamed;

import javafx.scene.text.Text;

// hack for dynamic vertically resizable labels
public final class WrappingWidthBinder {
    
    private WrappingWidthBinder() { };
    
    // binds the wrapping width of a Text to the width of the active stage
    // minus a fixed number of pixels so the text wraps properly when resized
    public static void bindWrappingWidthMargin32(Text paragraph) {
        // Needs an active stage, so call this once the screen is active; otherwise it throws
        // IllegalStateException. For example, a 600-pixel stage gives a 568-pixel wrapping width,
        // and the width keeps following the stage as it resizes.
        if (AppContext.INSTANCE.getActiveStage() == null) {
            throw new IllegalStateException("Hack should be applied when the screen becomes active.");
            
        }
        // subtract 32 pixels from the stage width to leave margins
        paragraph.wrappingWidthProperty().bind(AppContext.INSTANCE.getActiveStage().widthProperty().subtract(32));
    }
    
    // same as bindWrappingWidthMargin32 but subtracts 62 pixels
    public static void bindWrappingWidthMargin62(Text paragraph) {
        if (AppContext.INSTANCE.getActiveStage() == null) {
            throw new IllegalStateException("Hack should be applied when the screen becomes active.");
        }
        // For example, a 600-pixel stage gives 538 pixels.
        paragraph.wrappingWidthProperty().bind(AppContext.INSTANCE.getActiveStage().widthProperty().subtract(62));
    }
    
    // same as bindWrappingWidthMargin32 but subtracts 200 pixels
    public static void bindWrappingWidthMargin200(Text paragraph) {
        if (AppContext.INSTANCE.getActiveStage() == null) {
            throw new IllegalStateException("Hack should be applied when the screen becomes active.");
            
        }
        // For example, a 600-pixel stage gives 400 pixels. A stage 200 pixels wide or narrower
        // gives zero or less, which Text treats as no wrapping.
        paragraph.wrappingWidthProperty().bind(AppContext.INSTANCE.getActiveStage().widthProperty().subtract(200));
    }
}
