/*
 * Holds the state of a post being composed (platforms, caption, images, chosen profiles, publish
 * mode and schedule), and most of its flows are the same objects owned by the injected
 * PostViewState, which is reset when the ViewModel is built. Derived StateFlows recompute through
 * combine or map and stay active only while collected, with a five-second grace period. Images
 * enter through addImageFromUri, which decodes remote http(s) Uris on the IO dispatcher or local
 * Uris with ImageDecoder, and then buildImageData keeps or square-crops each one before appending
 * it. Setting a content template wakes the collector started in init, which fills in caption,
 * profiles and images from the repository. MediaStore helpers create a gallery Uri for new
 * pictures and list recent images.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.identity2.OwnerRepository
import app.template2.ContentTemplateCard
import com.sylaria.mobile.core.DateFormatter
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import imaging.ImageCropper
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.CardMediaSource
import B6.PostStatus
import profileusage.ProfileUsageRepository
import timber.log.Timber
import Z6.PostViewState

class PostCreatorViewModel(
    private val applicationContext: Context,
    private val postCreatorViewState: PostViewState,
    private val userStore: OwnerRepository,
    private val postCreatorRepository: CardMediaSource,
    private val profileUsageRepository: ProfileUsageRepository
) : ViewModel() {

    /**
     * These properties alias the PostViewState's own flows, so writing through them changes that
     * shared state object itself.
     */
    val platforms = postCreatorViewState.platforms
    val captionState = postCreatorViewState.caption
    /**
     * Unlike its neighbours this flow lives only in the ViewModel and changes only through
     * setThumbnailUri.
     */
    val thumbnailUri = MutableStateFlow<Uri?>(null)
    val selectedImages = postCreatorViewState.images
    val publishMode = postCreatorViewState.scheduleMode
    val scheduledDate = postCreatorViewState.scheduledDate
    /**
     * A null scheduled date is shown as the current time at each emission, and the initial value
     * is also the time of construction.
     */
    val scheduledDateText: StateFlow<String> =
        scheduledDate.map { DateFormatter.formatDateTime(it ?: java.util.Date()) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = DateFormatter.formatDateTime(java.util.Date())
            )


    val selectedProfiles = postCreatorViewState.selectedProfiles

    val suggestedProfiles = postCreatorViewState.profiles

    /**
     * Stays empty until refreshFavoriteProfiles finishes its IO call, so pickProfilesForSelection
     * run earlier sees no favorites.
     */
    private val recentProfileIds: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * Needs at least one profile plus either a non-blank caption or, failing that, images with
     * every selected profile on SocialMediaPlatform.ING; e.g. a blank caption, three images and
     * one non-ING profile gives false.
     */
    val proceedEnabled: StateFlow<Boolean> =
        combine(
            captionState,
            selectedImages,
            selectedProfiles
        ) { caption, images, selectedProfiles ->

            selectedProfiles.isNotEmpty() &&
                    (
                            caption.isNotBlank() ||
                                    (images.isNotEmpty() && selectedProfiles.all { it.channel == SocialMediaPlatform.ING })
                            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * True as soon as any input holds content; a whitespace-only caption alone with no profiles or
     * images still gives false.
     */
    val shouldShowOverrideDialog: StateFlow<Boolean> =
        combine(
            captionState,
            selectedImages,
            selectedProfiles
        ) { caption, images, selectedProfiles ->
            selectedProfiles.isNotEmpty() || caption.isNotBlank() || images.isNotEmpty()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * Counts UTF-16 chars of the caption, emitted as a string.
     */
    val captionLength = captionState.map { it.length.toString() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = "0"
    )

    /**
     * The Twitter check wins over Instagram: with both selected a 500-char caption is over the 280
     * limit, while 281 chars with only Instagram stays false.
     */
    val textLimitReached = combine(captionState, selectedProfiles) { caption, profiles ->
        when {
            profiles.any { it.isTwitter } -> caption.length > 280
            profiles.any { it.isInstagram } -> caption.length > 2200
            else -> false
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    /**
     * Null means no template; each distinct value set here wakes the collector started in init.
     */
    private val contentTemplateState: MutableStateFlow<ContentTemplateCard?> = MutableStateFlow(null)

    init {
        // Reset runs first so the profile list and template data below start from a clean state.
        postCreatorViewState.reset()

        // Without a current filter the suggestions stay empty.
        suggestedProfiles.value =
            userStore.currentFilter?.filterProfiles(mustBeActive = true, channelFilter = platforms) ?: emptyList()

        refreshFavoriteProfiles()

        // Fill in Content Template Data
        viewModelScope.launch {
            // The first emission is the initial null, which fillInContentTemplateData ignores, and
            // it reads the flow's value rather than the collected item.
            contentTemplateState.collect { fillContentTemplate ->
                fillInContentTemplateData()
            }
        }
    }

    /**
     * Recent profile ids come first, in their stored order, then the remaining profiles fill up to
     * the limit; neither goes past it, e.g. 12 favorites with limit 10 return the first 10.
     */
    fun pickProfilesForSelection(
        availableProfiles: List<Profile>,
        limit: Int = 10,
        fillWithAvailableProfiles: Boolean = true
    ): List<Profile> {
        // A snapshot of the favorites at call time.
        val favorites = recentProfileIds.value
        val suggestions = mutableListOf<Profile>()
        val remainingProfiles = availableProfiles.toMutableList()


        // Favorite order decides priority; ids with no matching profile in availableProfiles are
        // skipped and matching is by id.toString().
        favorites.forEach { profileId ->
            if (suggestions.size < limit) availableProfiles.find { it.id.toString() == profileId }?.let {
                suggestions.add(it)
                // Removing the match keeps the fill step below from adding the same profile twice.
                remainingProfiles.remove(it)
            }
        }

        // Fill with default suggestions if needed
        if (suggestions.size < limit && fillWithAvailableProfiles) {
            val needed = limit - suggestions.size
            suggestions.addAll(remainingProfiles.take(needed))
        }

        return suggestions
    }

    fun setCaption(caption: String) {
        captionState.value = caption
    }

    fun onImageSelected(imageUri: Uri) {
        // The strings "camera" and "gallery" act as picker commands and are not loaded as images.
        val isSystemCmd = (imageUri.toString() == "camera" || imageUri.toString() == "gallery")

        if (!isSystemCmd) {
            // Uri are application-ready
            addImageFromUri(imageUri)
        }
    }

    fun setProfileSelected(profile: Profile, isSelected: Boolean) {
        // Adds only an absent profile and removes only a present one; any other case writes back
        // the same list, which a StateFlow does not re-emit.
        val updatedList = if (!selectedProfiles.value.contains(profile) && isSelected) {
            selectedProfiles.value.plus(profile)
        } else if (!isSelected && selectedProfiles.value.contains(profile)) {
            selectedProfiles.value.minus(profile)
        } else selectedProfiles.value

        selectedProfiles.value = updatedList
    }

    private fun buildImageData(bitmap: Bitmap, imgUri: Uri): PostViewState.ImageData? {
        // Accepted ratios are 4:5, 5:4 and 1:1; the tolerance of the match is up to ImageCropper.
        val aspectRatios = listOf(4f / 5, 5f / 4, 1f)
        val hasSupportedAspectRatio = ImageCropper.matchesAspectRatio(bitmap, aspectRatios)

        return if (hasSupportedAspectRatio) {
            PostViewState.OriginalImageData(bitmap, 0, imgUri)
        } else {
            // The square side is the shorter edge, e.g. 1200x800 crops to 800x800 from a mutable
            // ARGB_8888 copy, while the uncropped original is kept in the result.
            val squareSize = minOf(bitmap.width, bitmap.height)
            val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val result = ImageCropper.cropToSquare(bitmapCopy, squareSize, squareSize)

            // A crop that yields no bitmap returns null, so the caller drops that image.
            result.first?.let { croppedBitmap ->
                PostViewState.CroppedImageData(croppedBitmap, 0, imgUri, bitmap, true, result.second)
            }
        }
    }

    private fun refreshFavoriteProfiles() {
        viewModelScope.launch(Dispatchers.IO) {
            // Asks for at most ten recent ids off the main thread.
            val frequentProfiles = profileUsageRepository.fetchRecentProfileIds(10)

            recentProfileIds.value = frequentProfiles
        }
    }

    fun setScheduledDate(scheduledDate: Date?) {
        this.scheduledDate.value = scheduledDate
    }

    fun setPublishMode(publishModeToSelect: PostStatus) {
        publishMode.value = publishModeToSelect
    }

    fun addImagesFromUris(imgUris: List<Uri>) {
        imgUris.forEach {
            addImageFromUri(it)
        }
    }

    fun setContentTemplate(contentTemplate: ContentTemplateCard?) {
        contentTemplateState.value = contentTemplate
    }

    fun hasSavedDraft(): Boolean {
        // Whether a saved draft exists is decided entirely by the repository's isEnabled.
        return postCreatorRepository.isEnabled()
    }

    companion object

    fun addImageFromUri(imgUri: Uri) {
        // An image whose Uri is already selected is ignored.
        if (selectedImages.value.any { it.uri == imgUri }) return

        // Any scheme starting with "http" covers both http and https.
        if (imgUri.scheme?.startsWith("http") == true) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val url = URL(imgUri.toString())
                    val connection = url.openConnection()
                    val inputStream = connection.getInputStream()
                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    // The list is updated back on the main dispatcher; a stream that fails to
                    // decode gives a null bitmap and nothing is added.
                    viewModelScope.launch(Dispatchers.Main) {
                        if (bitmap != null) {
                            buildImageData(bitmap, imgUri)?.let {
                                selectedImages.update { currentImages -> currentImages + it }
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Network or decode errors are only logged, so the image is silently skipped.
                    Timber.d(e, "Something went wrong")
                }

            }
        } else {
            // Handle local images
            val contentResolver = applicationContext.contentResolver

            // Local decoding runs synchronously on the calling thread.
            val newImage = runCatching {
                val imageDecoder =
                    ImageDecoder.createSource(contentResolver, imgUri)
                val bitmap = ImageDecoder.decodeBitmap(imageDecoder)
                return@runCatching bitmap
            }

            newImage
                .onSuccess {
                    buildImageData(it, imgUri)?.let { imageData ->
                        selectedImages.update { currentImages -> currentImages + imageData }
                    }
                }.onFailure {
                    Timber.d(it, "Error resolving imageUri $imgUri")
                }
        }
    }

    fun createGalleryImageUri(): Uri? {
        val contentResolver = applicationContext.contentResolver

        // Generate dynamic filename using timestamp
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(java.util.Date())
        // Names come from the current second, e.g. 2024-01-31_14-05-09.jpg.
        val imageFileName = "$timeStamp.jpg"

        // Define image file values
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/Acme Media"
            )
        }
        // The entry is inserted on the primary external volume; the returned Uri is null if the
        // insert fails.
        val imageCollection = MediaStore.Images.Media.getContentUri("external_primary")

        // Insert values into MediaStore database
        return contentResolver.insert(imageCollection, values)
    }

    fun loadRecentImageUris(count: Int = 10): List<Uri> {
        val uriList = mutableListOf<Uri>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED
        )
        // Newest first by modification time.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        applicationContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            cursor.moveToFirst() // Move cursor to the first
            // Reads at most count rows, and none from an empty cursor; a row is skipped if the _ID
            // column is missing, but the cursor still advances.
            for (i in 0 until minOf(count, cursor.count)) {
                val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                if (idColumn >= 0) {
                    val id = cursor.getInt(idColumn)
                    val imageUri =
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toLong()
                        )
                    uriList.add(imageUri)
                }
                cursor.moveToNext() // Move cursor to the next
            }
        }
        return uriList
    }

    private fun clearSelectedImages() {
        selectedImages.value = listOf()
    }

    private fun updateCaption(cardModel: ContentTemplateCard) {
        val caption = postCreatorRepository.getMessage(cardModel)

        setCaption(caption ?: "")
    }

    private fun fillInContentTemplateData() {
        // Nothing happens until a template card is set.
        val activeCard = contentTemplateState.value ?: return
        viewModelScope.launch {
            // A card with a single platform has that platform selected on the card itself.
            if (activeCard.socialMediaPlatformList.size == 1) {
                activeCard.selectedMediaPlatform = activeCard.socialMediaPlatformList.keys.first()
            }
            // Caption, then profiles, then images, each taken from the repository for this card.
            updateCaption(activeCard)
            selectProfilesForCard(activeCard)
            fillInContentTemplateImages(activeCard)
        }
    }

    private fun fillInContentTemplateImages(cardModel: ContentTemplateCard) {
        val remoteImages = postCreatorRepository.getMediaUrls(cardModel)
        // Existing images are cleared even when the template carries none.
        clearSelectedImages()
        if (remoteImages.isNotEmpty()) {
            try {
                // Parse errors are caught here, while each addImageFromUri handles its own decode
                // failures.
                addImagesFromUris(remoteImages.map { Uri.parse(it) })
            } catch (e: Exception) {
                Timber.d(e, "fillInContentTemplateImages: Image Uri paring exception")
            }
        }
    }

    private fun selectProfilesForCard(cardModel: ContentTemplateCard) {
        val validRemoteIds = postCreatorRepository.getTargetIds(cardModel)
        val allProfiles =
            userStore.currentFilter?.filterProfiles(mustBeActive = true, channelFilter = platforms) ?: emptyList()
        // Profiles are matched to the template by remoteId.
        val selectedProfile = allProfiles.filter { it.remoteId in validRemoteIds }

        // Current selections are marked false first and template profiles true afterwards, so e.g.
        // selected {A,B} with template {B,C} ends as {B,C}.
        val availableSelection = mutableMapOf<Profile, Boolean>()
        selectedProfiles.value.forEach {
            availableSelection[it] = false
        }
        selectedProfile.forEach {
            availableSelection[it] = true
        }
        availableSelection.forEach {
            setProfileSelected(it.key, it.value)
        }
    }

    fun removeSelectedImage(imageData: PostViewState.ImageData) {
        // Removes every entry equal to the given image data.
        selectedImages.update { images -> images.filterNot { it == imageData } }
    }

    fun applyImageEdit(
        selection: Rect?,
        bitmap: Bitmap,
        oldBitmap: Bitmap,
        aspectRatioMode: Int,
        imageUri: Uri,
        oldImageUri: Uri
    ) {
        // Keeps list order and swaps in the edited image only where the Uri matches.
        selectedImages.update { images ->
            images.map {
                replaceImageIfMatching(oldImageUri, bitmap, aspectRatioMode, imageUri, oldBitmap, selection, it)
            }
        }
    }

    private fun replaceImageIfMatching(
        oldUri: Uri,
        newBitmap: Bitmap,
        aspectRatioIndex: Int,
        newUri: Uri,
        oldBitmap: Bitmap,
        newRect: Rect?,
        it: PostViewState.ImageData
    ): PostViewState.ImageData {
        // A match becomes a CroppedImageData marked as a manual crop with the new selection rect;
        // others pass through unchanged.
        return if (it.uri == oldUri) {
            PostViewState.CroppedImageData(
                bitmap = newBitmap,
                aspectRatioMode = aspectRatioIndex,
                uri = newUri,
                oldBitmap = oldBitmap,
                autoCropped = false,
                autoCropRect = newRect
            )
        } else it
    }

    fun setThumbnailUri(imageUri: Uri) {
        thumbnailUri.value = imageUri
    }
}
