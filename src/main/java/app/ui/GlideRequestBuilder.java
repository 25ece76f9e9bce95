/*
 * Subclass of the image library's request builder that re-types its chainable methods: nearly
 * every override forwards to the superclass or to an inherited helper and casts the result back to
 * GlideRequestBuilder. A chain started from GlideRequestManager therefore keeps this type and, for
 * most methods, its generic parameter. No fields are added, and the only direct field write is in
 * l(). Each cast throws ClassCastException if the inherited call ever returns a different builder
 * class.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.m_2;

import java.io.File;

// request builder whose overrides keep returning this type
public final class GlideRequestBuilder<TranscodeType>
   extends com.bumptech.glide.k_2
{

   /**
    * Passes all four arguments unchanged to the superclass; GlideRequestManager.a calls this with
    * its inherited fields c and X and itself as the request manager.
    */
   public GlideRequestBuilder(com.bumptech.glide.c_2 glide,
      com.bumptech.glide.l_2 requestManager, Class resourceClass,
      Context context)
   {
      super(glide, requestManager, resourceClass, context);
   }

   public final GlideRequestBuilder<TranscodeType> a(b4.a_2<?> requestOptions)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.a(requestOptions));
   }

   public final GlideRequestBuilder<TranscodeType> O(b4.f<TranscodeType> listener)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.O(listener));
   }

   @Override
   public final com.bumptech.glide.k_2 K_2()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.K_2());
   }

   /**
    * clone() and e_4() both return super.K_2() rather than calling super.clone(), so a copy made
    * through K_2, clone or e_4 comes from the same inherited call.
    */
   @Override
   public final Object clone() throws CloneNotSupportedException
   {
      return ((GlideRequestBuilder<TranscodeType>)super.K_2());
   }

   @Override
   public final b4.a_2 e_4()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.K_2());
   }

   @Override
   public final GlideRequestBuilder<TranscodeType> r(int overrideWidth, int overrideHeight)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.r(overrideWidth,
            overrideHeight));
   }

   @Override
   public final GlideRequestBuilder<TranscodeType> s(int size)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.s(size));
   }

   @Override
   public final GlideRequestBuilder<TranscodeType> u(com.bumptech.glide.h_2 priority)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.u(priority));
   }

   @Override
   public final GlideRequestBuilder<TranscodeType> y(k3.e_2 key)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.y(key));
   }

   /**
    * z() and X(...) use the raw GlideRequestBuilder type, so callers of these two lose the
    * transcode type parameter.
    */
   @Override
   public final GlideRequestBuilder z()
   {
      return ((GlideRequestBuilder)super.z());
   }

   public final GlideRequestBuilder X(GlideRequestBuilder requestBuilder)
   {
      return ((GlideRequestBuilder)super.X(requestBuilder));
   }

   public final GlideRequestBuilder<TranscodeType> Y(m_2<?, ? super TranscodeType> transitionOptions)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.Y(transitionOptions));
   }

   @Override
   public final b4.a_2 h(m3.l_2 diskCacheStrategy)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.h(diskCacheStrategy));
   }

   @Override
   public final b4.a_2 i(t3.k_2 strategy)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.i(strategy));
   }

   @Override
   public final b4.a_2 G()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.G());
   }

   @Override
   public final b4.a_2 A()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.A());
   }

   @Override
   public final b4.a_2 f(Class clazz)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.f((Class)clazz));
   }

   @Override
   public final b4.a_2 o()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.o());
   }

   @Override
   public final b4.a_2 m()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.m());
   }

   /**
    * Sets the inherited Y0 flag directly and returns this same instance without calling the
    * superclass, so no cast is needed and no other object is produced.
    */
   @Override
   public final b4.a_2 l()
   {
      Y0 = true;
      return this;
   }

   @Override
   public final b4.a_2 x(k3.g_2 option, Object value)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.x(option, value));
   }

   @Override
   public final com.bumptech.glide.k_2 H(b4.f listener)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.H(listener));
   }

   @Override
   public final com.bumptech.glide.k_2 S(Integer integer)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.S(integer));
   }

   /**
    * U, Q, R and T each route their model through the inherited V(...) instead of their same-named
    * superclass method, so String, Uri, File and Object models all take that one path; P(Drawable)
    * below calls super.P instead.
    */
   @Override
   public final com.bumptech.glide.k_2 U(String s)
   {
      return ((GlideRequestBuilder<TranscodeType>)V(s));
   }

   @Override
   public final com.bumptech.glide.k_2 Q(Uri uri)
   {
      return ((GlideRequestBuilder<TranscodeType>)V(uri));
   }

   @Override
   public final com.bumptech.glide.k_2 R(File file)
   {
      return ((GlideRequestBuilder<TranscodeType>)V(file));
   }

   @Override
   public final com.bumptech.glide.k_2 T(Object model)
   {
      return ((GlideRequestBuilder<TranscodeType>)V(model));
   }

   @Override
   public final com.bumptech.glide.k_2 P(Drawable drawable)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.P(drawable));
   }

   @Override
   public final b4.a_2 F(k3.l_2[] transformations)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.F(transformations));
   }

   /**
    * Not an override: it hands the Bitmap transformation array to super.F, the same call F(...)
    * above makes, but returns the builder with its generic type kept.
    */
   public final GlideRequestBuilder<TranscodeType> h0(k3.l_2<Bitmap>... transformations)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.F(transformations));
   }

   /**
    * Calls the inherited D with true as its second argument instead of super.C;
    * GlideRequestOptions.C does the same.
    */
   @Override
   public final b4.a_2 C(k3.l_2 transformation)
   {
      return ((GlideRequestBuilder<TranscodeType>)D(transformation, true));
   }

   @Override
   public final b4.a_2 t(Drawable drawable)
   {
      return ((GlideRequestBuilder<TranscodeType>)super.t(drawable));
   }

   @Override
   public final b4.a_2 p()
   {
      return ((GlideRequestBuilder<TranscodeType>)super.p());
   }

}
