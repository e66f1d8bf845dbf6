// Stand-in for Minecraft's CameraRenderState: the camera a frame is drawn from (unused by the stand-in's renderers).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
