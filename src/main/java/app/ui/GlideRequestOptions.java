/*
 * Subclass of the image library's request options that re-types its chainable methods so they keep
 * returning GlideRequestOptions; GlideRequestManager.u wraps any other options object in this
 * class before passing it on. Most overrides forward to the same-named superclass method and cast
 * the result, so a ClassCastException would surface if one ever returned a different type. No
 * fields are added.
 */
package app.ui;

import android.graphics.drawable.Drawable;

// request options whose overrides keep returning this type
public final class GlideRequestOptions
   extends b4.g_2
{
   @Override
   public final b4.a_2 b()
   {
      return ((GlideRequestOptions)super.b());
   }

   /**
    * clone() and e_4() both return super.e_4(), so a copy made through either one comes from the
    * same inherited call.
    */
   @Override
   public final Object clone() throws CloneNotSupportedException
   {
      return ((GlideRequestOptions)super.e_4());
   }

   @Override
   public final b4.a_2 e_4()
   {
      return ((GlideRequestOptions)super.e_4());
   }

   /**
    * The only method here declared to return GlideRequestOptions; GlideRequestManager.u relies on
    * that return type when wrapping options.
    */
   @Override
   public final GlideRequestOptions a(b4.a_2<?> options)
   {
      return ((GlideRequestOptions)super.a(options));
   }

   @Override
   public final b4.a_2 c()
   {
      return ((GlideRequestOptions)super.c());
   }

   @Override
   public final b4.a_2 m()
   {
      return ((GlideRequestOptions)super.m());
   }

   @Override
   public final b4.a_2 o()
   {
      return ((GlideRequestOptions)super.o());
   }

   @Override
   public final b4.a_2 p()
   {
      return ((GlideRequestOptions)super.p());
   }

   /**
    * The argument casts here and in later methods restate the declared parameter type and change
    * nothing at run time.
    */
   @Override
   public final b4.a_2 i(t3.k_2 strategy)
   {
      return ((GlideRequestOptions)super.i((t3.k_2)strategy));
   }

   @Override
   public final b4.a_2 s(int resourceId)
   {
      return ((GlideRequestOptions)super.s(resourceId));
   }

   @Override
   public final b4.a_2 t(Drawable errorPlaceholder)
   {
      return ((GlideRequestOptions)super.t(errorPlaceholder));
   }

   @Override
   public final b4.a_2 h(m3.l_2 diskCacheStrategy)
   {
      return ((GlideRequestOptions)super.h((m3.l_2)diskCacheStrategy));
   }

   @Override
   public final b4.a_2 j()
   {
      return ((GlideRequestOptions)super.j());
   }

   @Override
   public final b4.a_2 u(com.bumptech.glide.h_2 priority)
   {
      return ((GlideRequestOptions)super.u((com.bumptech.glide.h_2)priority));
   }

   @Override
   public final b4.a_2 x(k3.g_2 option, Object value)
   {
      return ((GlideRequestOptions)super.x((k3.g_2)option, value));
   }

   @Override
   public final b4.a_2 y(k3.e_2 key)
   {
      return ((GlideRequestOptions)super.y((k3.e_2)key));
   }

   /**
    * Calls the inherited D with true instead of super.C, the same way GlideRequestBuilder.C does.
    */
   @Override
   public final b4.a_2 C(k3.l_2 transformation)
   {
      return ((GlideRequestOptions)D(transformation, true));
   }

   @Override
   public final b4.a_2 A()
   {
      return ((GlideRequestOptions)super.A());
   }

   @Override
   public final b4.a_2 f(Class clazz)
   {
      return ((GlideRequestOptions)super.f((Class)clazz));
   }

   @Override
   public final b4.a_2 r(int width, int height)
   {
      return ((GlideRequestOptions)super.r(width, height));
   }

   @Override
   public final b4.a_2 z()
   {
      return ((GlideRequestOptions)super.z());
   }

   @Override
   public final b4.a_2 G()
   {
      return ((GlideRequestOptions)super.G());
   }

   /**
    * Sets the inherited Y0 flag and returns this instance directly without a superclass call, as
    * GlideRequestBuilder.l does.
    */
   @Override
   public final b4.a_2 l()
   {
      Y0 = true;
      return this;
   }
}
