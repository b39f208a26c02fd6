/*
 * Pushes values into the uniforms of the game renderer's active post-processing chain, or of a
 * given shader instance, through static helpers that share one Minecraft handle taken when the
 * class loads. Each post helper first checks for an active chain and returns quietly when there is
 * none. It then walks every pass of the chain and sets the named uniform on each pass's effect.
 * Matrix values are flattened into a 16-float array before they reach the float-array setter.
 */
package net.dalravan.time_slow.util;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class ShaderGetter {
	public static Minecraft mc = Minecraft.m_91087_();
	public static GameRenderer gameRenderer = mc.f_91063_;

	public static PostChain currentEffect() {
		return gameRenderer.m_109149_();
	}
	public static void load(ResourceLocation location) {
		mc.f_91063_.m_109128_(location);
	}

	public static void updateUniform_post(String name, float value) {
		if(currentEffect()==null)return;
		for(PostPass pass:currentEffect().f_110009_) {
			pass.m_110074_().m_108960_(name).m_5985_(value);
		}
	}

	/**
	 * Fetches the chain again from Minecraft on each access and skips passes that lack the
	 * uniform.
	 */
	public static void updateUniform_post2(String name, float value) {
		if(Minecraft.m_91087_().f_91063_.m_109149_()==null) {
			return;
		}
		for(PostPass pass:Objects.requireNonNull(Minecraft.m_91087_().f_91063_.m_109149_()).f_110009_) {
			Uniform uniform = pass.m_110074_().m_108952_(name);
			if(uniform==null) {
				continue;
			}
			uniform.m_5985_(value);
		}
	}

	/**
	 * Copies the JOML entries column by column, so values[4] holds m10 (column 1, row 0), then
	 * hands the array to the float-array overload.
	 */
	public static void updateUniform_post(String name, Matrix4f matrix) {
		if (currentEffect() == null) return;
		float[] values = new float[16];
		values[0] = matrix.m00();
		values[1] = matrix.m01();
		values[2] = matrix.m02();
		values[3] = matrix.m03();
		values[4] = matrix.m10();
		values[5] = matrix.m11();
		values[6] = matrix.m12();
		values[7] = matrix.m13();
		values[8] = matrix.m20();
		values[9] = matrix.m21();
		values[10] = matrix.m22();
		values[11] = matrix.m23();
		values[12] = matrix.m30();
		values[13] = matrix.m31();
		values[14] = matrix.m32();
		values[15] = matrix.m33();
		updateUniform_post(name, values);
	}

	/**
	 * Uses the same column-major layout as the matrix overload and returns the array without
	 * touching any shader.
	 */
	public static float[] getMatrixValues(Matrix4f matrix) {
		float[] values = new float[16];
		values[0] = matrix.m00();
		values[1] = matrix.m01();
		values[2] = matrix.m02();
		values[3] = matrix.m03();
		values[4] = matrix.m10();
		values[5] = matrix.m11();
		values[6] = matrix.m12();
		values[7] = matrix.m13();
		values[8] = matrix.m20();
		values[9] = matrix.m21();
		values[10] = matrix.m22();
		values[11] = matrix.m23();
		values[12] = matrix.m30();
		values[13] = matrix.m31();
		values[14] = matrix.m32();
		values[15] = matrix.m33();
		return values;
	}

	/**
	 * Each int becomes a float before upload, so {1, 2} is sent as {1.0f, 2.0f}; the float array
	 * is rebuilt for every pass.
	 */
	public static void updateUniform_post(String name, int[] value) {
		if(currentEffect()==null)return;
		for (PostPass pass : currentEffect().f_110009_) {
			AbstractUniform uniform = pass.m_110074_().m_108960_(name);
			float[] floatValues = new float[value.length];
			for (int i = 0; i < value.length; i++) {
				floatValues[i] = value[i];
			}
			uniform.m_5941_(floatValues);
		}
	}

	/**
	 * Passes without this uniform are skipped, and an exception from one pass is swallowed so the
	 * remaining passes still get the values.
	 */
	public static void updateUniform_post(String name, float[] values) {
		PostChain effect = currentEffect();
		if (effect == null) return;

		for (PostPass pass : effect.f_110009_) {
			try {
				Uniform uniform = pass.m_110074_().m_108952_(name);
				if (uniform != null) {
					uniform.m_5941_(values);
				}
			} catch (Exception e) {
				// 忽略单个uniform设置错误
			}
		}
	}

	// 读取uniform的缓冲区，但始终返回NaN
	public static float[] getMatrixUniform(String name) {
		if(currentEffect()==null)return new float[]{Float.NaN};
		for(PostPass pass:currentEffect().f_110009_) {
			Uniform uniform = pass.m_110074_().m_108952_(name);
			if(uniform==null) {
				continue;
			}
			uniform.m_166761_().array();
		}
		return new float[]{Float.NaN};
	}

	// 更新int类型的uniform值
	public static void updateUniform_post(String name, int value) {
		if(currentEffect()==null)return;
		for(PostPass pass:currentEffect().f_110009_) {
			Uniform uniform = pass.m_110074_().m_108952_(name);
			if(uniform==null) {
				continue;
			}
			uniform.m_142617_(value);
		}
	}

	/**
	 * Does nothing when ins is null; otherwise sets the named uniform on that one shader instance
	 * rather than on a post chain.
	 */
	public static void updateUniform_core(ShaderInstance ins,String name, float value) {
		if(ins==null) {
			return;
		}
		ins.m_173348_(name).m_5985_(value);
	}

	public static void updateUniform_core(ShaderInstance ins,String name,float[] value) {
		if(ins==null) {
			return;
		}
		ins.m_173348_(name).m_5941_(value);
	}

	/**
	 * Returns true only while a chain is active and its m_110022_ value contains name, so with no
	 * chain it returns false.
	 */
	public static boolean nameEquals(String name)throws NullPointerException{
		if(currentEffect()!=null) {
			return currentEffect().m_110022_().contains(name);
		}else {
			return false;
		}
	}
}
