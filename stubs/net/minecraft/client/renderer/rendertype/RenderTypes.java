// Stand-in for Minecraft's RenderTypes: names the render type geometry is drawn with.
package net.minecraft.client.renderer.rendertype;

public final class RenderTypes {
	private RenderTypes() {}

	public static String lightning() {
		return "lightning";
	}
}
