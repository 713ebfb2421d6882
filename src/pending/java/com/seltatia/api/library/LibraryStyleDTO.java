/*
 * Immutable record of one library style with fifteen fields whose JSON keys come from the DlolO
 * annotations. The constructor passes five of its arguments to QDO0D.lDOQo before any field is set
 * and stores the rest without any call. equals, hashCode and toString each walk all fifteen fields
 * in the constructor's parameter order, from id through paid, and every field has a getter.
 */
package com.seltatia.api.library;

import IIOO0.OOID1.oDDlo.QDO0D;

import QI0Qo.DQDOD.OollO.DlolO;

import com.seltatia.api.sync.PromoInfo;

import java.util.List;

public final class LibraryStyleDTO {
    @DlolO(name = "artwork")
    private final String artwork;
    /**
     * canAdd, canBlend and canSegm are boxed Boolean, so each can hold null as well as true or
     * false, unlike the primitive paid flag.
     */
    @DlolO(name = "can_add")
    private final Boolean canAdd;
    @DlolO(name = "can_blend")
    private final Boolean canBlend;
    @DlolO(name = "can_segm")
    private final Boolean canSegm;
    @DlolO(name = "codes")
    private final List<String> codes;
    @DlolO(name = "description")
    private final String description;
    /**
     * Read from the JSON key image_url_set, but named fallbackImages here and printed as
     * fallback_images by toString.
     */
    @DlolO(name = "image_url_set")
    private final List<String> fallbackImages;
    @DlolO(name = "id")
    private final String id;
    @DlolO(name = "image_url")
    private final String imageUrl;
    @DlolO(name = "model")
    private final String model;
    @DlolO(name = "model_offline")
    private final String modelOffline;
    @DlolO(name = "model_offline_url_set")
    private final List<String> modelOfflineUrlSet;
    /**
     * Primitive boolean, so it always has a value; hashCode adds 1 for true and 0 for false as its
     * last term.
     */
    @DlolO(name = "paid")
    private final boolean paid;
    @DlolO(name = "promo")
    private final PromoInfo promo;
    @DlolO(name = "watermark")
    private final String watermark;

    /**
     * Parameters follow the equals and hashCode order, not the field declaration order. Several
     * share the type String, List<String> or Boolean, so swapping two of the same type still
     * compiles, and callers must match positions exactly.
     */
    public LibraryStyleDTO(String id, String artwork, String description, String model, String imageUrl, List<String> fallbackImages, String modelOffline, List<String> modelOfflineUrlSet, PromoInfo promo, String watermark, Boolean canSegm, Boolean canBlend, List<String> codes, Boolean canAdd, boolean paid) {
        // The five arguments passed here are id, artwork, model, imageUrl and modelOffline. Each
        // label is the JSON key, so imageUrl passes image_url and modelOffline passes
        // model_offline.
        QDO0D.lDOQo(id, "id");
        QDO0D.lDOQo(artwork, "artwork");
        QDO0D.lDOQo(model, "model");
        QDO0D.lDOQo(imageUrl, "image_url");
        QDO0D.lDOQo(modelOffline, "model_offline");
        this.id = id;
        this.artwork = artwork;
        this.description = description;
        this.model = model;
        this.imageUrl = imageUrl;
        this.fallbackImages = fallbackImages;
        this.modelOffline = modelOffline;
        this.modelOfflineUrlSet = modelOfflineUrlSet;
        this.promo = promo;
        this.watermark = watermark;
        this.canSegm = canSegm;
        this.canBlend = canBlend;
        this.codes = codes;
        this.canAdd = canAdd;
        this.paid = paid;
    }

    public final PromoInfo getPromo() {
        return this.promo;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getId() {
        return this.id;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Boolean getCanSegm() {
        return this.canSegm;
    }

    public final String getArtwork() {
        return this.artwork;
    }

    public final List<String> getCodes() {
        return this.codes;
    }

    public final List<String> getModelOfflineUrlSet() {
        return this.modelOfflineUrlSet;
    }

    public final String getWatermark() {
        return this.watermark;
    }

    public final String getModelOffline() {
        return this.modelOffline;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LibraryStyleDTO) {
                LibraryStyleDTO libraryStyleDTO = (LibraryStyleDTO) other;
                // Each reference field goes through QDO0D.IQOIQ and paid goes through ==. The &&
                // chain stops at the first mismatch, so two styles that differ only in paid are
                // unequal.
                if (QDO0D.IQOIQ((Object) this.id, (Object) libraryStyleDTO.id) && QDO0D.IQOIQ((Object) this.artwork, (Object) libraryStyleDTO.artwork) && QDO0D.IQOIQ((Object) this.description, (Object) libraryStyleDTO.description) && QDO0D.IQOIQ((Object) this.model, (Object) libraryStyleDTO.model) && QDO0D.IQOIQ((Object) this.imageUrl, (Object) libraryStyleDTO.imageUrl) && QDO0D.IQOIQ((Object) this.fallbackImages, (Object) libraryStyleDTO.fallbackImages) && QDO0D.IQOIQ((Object) this.modelOffline, (Object) libraryStyleDTO.modelOffline) && QDO0D.IQOIQ((Object) this.modelOfflineUrlSet, (Object) libraryStyleDTO.modelOfflineUrlSet) && QDO0D.IQOIQ((Object) this.promo, (Object) libraryStyleDTO.promo) && QDO0D.IQOIQ((Object) this.watermark, (Object) libraryStyleDTO.watermark) && QDO0D.IQOIQ((Object) this.canSegm, (Object) libraryStyleDTO.canSegm) && QDO0D.IQOIQ((Object) this.canBlend, (Object) libraryStyleDTO.canBlend) && QDO0D.IQOIQ((Object) this.codes, (Object) libraryStyleDTO.codes) && QDO0D.IQOIQ((Object) this.canAdd, (Object) libraryStyleDTO.canAdd) && this.paid == libraryStyleDTO.paid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For each of the first fourteen fields, the running total adds that field's hash, or 0
        // when it is null, and is then multiplied by 31 before the next field. int overflow wraps
        // silently.
        String id = this.id;
        int i = 0;
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String artwork = this.artwork;
        int hashCode2 = (hashCode + (artwork != null ? artwork.hashCode() : 0)) * 31;
        String description = this.description;
        int hashCode3 = (hashCode2 + (description != null ? description.hashCode() : 0)) * 31;
        String model = this.model;
        int hashCode4 = (hashCode3 + (model != null ? model.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int hashCode5 = (hashCode4 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        List<String> fallbackImages = this.fallbackImages;
        int hashCode6 = (hashCode5 + (fallbackImages != null ? fallbackImages.hashCode() : 0)) * 31;
        String modelOffline = this.modelOffline;
        int hashCode7 = (hashCode6 + (modelOffline != null ? modelOffline.hashCode() : 0)) * 31;
        List<String> modelOfflineUrlSet = this.modelOfflineUrlSet;
        int hashCode8 = (hashCode7 + (modelOfflineUrlSet != null ? modelOfflineUrlSet.hashCode() : 0)) * 31;
        PromoInfo promo = this.promo;
        int hashCode9 = (hashCode8 + (promo != null ? promo.hashCode() : 0)) * 31;
        String watermark = this.watermark;
        int hashCode10 = (hashCode9 + (watermark != null ? watermark.hashCode() : 0)) * 31;
        Boolean canSegm = this.canSegm;
        int hashCode11 = (hashCode10 + (canSegm != null ? canSegm.hashCode() : 0)) * 31;
        Boolean canBlend = this.canBlend;
        int hashCode12 = (hashCode11 + (canBlend != null ? canBlend.hashCode() : 0)) * 31;
        List<String> codes = this.codes;
        int hashCode13 = (hashCode12 + (codes != null ? codes.hashCode() : 0)) * 31;
        Boolean canAdd = this.canAdd;
        if (canAdd != null) {
            i = canAdd.hashCode();
        }
        // Worked case: with every reference field null, each step stays 0, so the result is only
        // the paid term, 1 for a paid style and 0 otherwise.
        return ((hashCode13 + i) * 31) + (this.paid ? 1 : 0);
    }

    public final Boolean getCanAdd() {
        return this.canAdd;
    }

    public final List<String> getFallbackImages() {
        return this.fallbackImages;
    }

    public final Boolean getCanBlend() {
        return this.canBlend;
    }

    public final boolean isPaid() {
        return this.paid;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String toString() {
        // Labels mix field names and JSON keys: image_url, model_offline and can_segm follow the
        // keys, while fallback_images matches neither the field name nor the key image_url_set.
        return "LibraryStyleDTO(id=" + this.id + ", artwork=" + this.artwork + ", description=" + this.description + ", model=" + this.model + ", image_url=" + this.imageUrl + ", fallback_images=" + this.fallbackImages + ", model_offline=" + this.modelOffline + ", model_offline_url_set=" + this.modelOfflineUrlSet + ", promo=" + this.promo + ", watermark=" + this.watermark + ", can_segm=" + this.canSegm + ", can_blend=" + this.canBlend + ", codes=" + this.codes + ", can_add=" + this.canAdd + ", paid=" + this.paid + ")";
    }
}
